/*
 * Shows the whole path from registration to printed output. Three commands are put into a
 * registry, then four requests go through RingExecutor, and each result is printed as its return
 * value and its console lines. The last request is built so that lookup fails, to show the
 * CommandRequestException case.
 */
package com._1c.ring.framework.example;

import com._1c.ring.framework.invoke.CommandRequestException;
import com._1c.ring.framework.invoke.IRingExecutionResult;
import com._1c.ring.framework.invoke.RingExecutionRequest;
import com._1c.ring.framework.invoke.RingExecutor;
import com._1c.ring.framework.registry.CommandRegistry;
import com._1c.ring.framework.registry.CommandRegistryType;

import java.util.List;
import java.util.Map;

/**
 * Пример: регистрирует команды, выполняет их через {@link RingExecutor} и печатает результаты.
 */
public final class RingExample {

    public static void main(String[] args) {
        final CommandRegistry registry = new CommandRegistry();
        registry.register(CommandRegistryType.USER, "calc", "1.0", List.of("math"), "add",
            request -> request.getPositionalParams().stream().mapToInt(p -> (Integer) p).sum());
        registry.register(CommandRegistryType.USER, "calc", "1.0", List.of("math"), "range",
            request -> List.of(1, 2, 3).subList(0, (Integer) request.getNamedParams().get("count")));
        registry.register(CommandRegistryType.SYSTEM, "greeter", "2.1", List.of(), "hello",
            request -> "Hello, " + request.getNamedParams().get("name") + "!");

        final RingExecutor executor = new RingExecutor(registry);
        // Module, version, registry type, subsystem and command name all match the add entry, so 2
        // + 3 prints returnValue=5, console=[5].
        run(executor, RingExecutionRequest.builder().module("calc@1.0", CommandRegistryType.USER).subsystem("math")
            .command("add").positionalParams(List.of(2, 3)).build());
        // No version or registry type is given, so only the name filters modules; count 2 cuts [1,
        // 2, 3] to [1, 2], printed as two console lines.
        run(executor, RingExecutionRequest.builder().module("calc", null).subsystem("math")
            .command("range").namedParams(Map.of("count", 2)).build());
        run(executor, RingExecutionRequest.builder().module("greeter", CommandRegistryType.SYSTEM)
            .command("hello").namedParams(Map.of("name", "Ring")).build());
        try {
            // No subsystem is given, so the path differs from the registered [math] and nothing
            // matches.
            run(executor, RingExecutionRequest.builder().module("calc", null).command("add").build());
        } catch (CommandRequestException e) {
            System.out.println("error: " + e.getMessage());
        }
    }

    private static void run(RingExecutor executor, RingExecutionRequest request) {
        // Try-with-resources closes the result; none of these values is AutoCloseable, so closing
        // does nothing here.
        try (IRingExecutionResult<Object> result = executor.executeCommand(request)) {
            System.out.println(request.getCommand() + ": returnValue=" + result.returnValue().orElse(null)
                + ", console=" + result.toConsoleOutput());
        }
    }
}

/*
 * Exercises RingExecutor against a real CommandRegistry. It covers successful runs with their
 * return value, console lines and log entry, how command exceptions are mapped, lookup failures
 * for missing and ambiguous commands, and closing of AutoCloseable values. Every request goes
 * through the request helper, which leaves the registry type open and fixes the subsystem path to
 * [math], so the registrations differ only in version and command name.
 */
package com._1c.ring.framework.invoke;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com._1c.ring.framework.definition.CommandFailedException;
import com._1c.ring.framework.registry.CommandRegistry;
import com._1c.ring.framework.registry.CommandRegistryType;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class RingExecutorTest {

    /**
     * JUnit builds a new test instance for each test method, so each test starts with an empty
     * registry.
     */
    private final CommandRegistry registry = new CommandRegistry();
    private final RingExecutor executor = new RingExecutor(registry);

    private static RingExecutionRequest.Builder request(String module, String command) {
        return RingExecutionRequest.builder().module(module, null).subsystem("math").command(command);
    }

    @Test
    void runsCommands() {
        registry.register(CommandRegistryType.USER, "calc", "1.0", List.of("math"), "hello",
            request -> "Hello, " + request.getNamedParams().get("name"));
        registry.register(CommandRegistryType.USER, "calc", "1.0", List.of("math"), "twice",
            request -> List.of(request.getPositionalParams().get(0), request.getPositionalParams().get(0)));
        final List<String> log = new ArrayList<>();

        // log::add serves as the logger and captures the one debug line the executor writes before
        // it runs the command.
        final IRingExecutionResult<String> hello = executor.executeCommand(
            request("calc@1.0", "hello").namedParams(Map.of("name", "Ring")).useLogger(log::add).build());
        assertEquals("Hello, Ring", hello.returnValue().get());
        assertEquals(List.of("Hello, Ring"), hello.toConsoleOutput());
        assertEquals(1, log.size());
        assertTrue(log.get(0).startsWith("Executing RingExecutionRequest{module=calc@1.0"));

        // "calc" without a version still resolves to one command here, because only version 1.0 is
        // registered in this test.
        final IRingExecutionResult<List<Integer>> twice = executor.executeCommand(
            request("calc", "twice").positionalParams(List.of(7)).build());
        assertEquals(List.of(7, 7), twice.returnValue().get());
        assertEquals(List.of("7", "7"), twice.toConsoleOutput());
    }

    @Test
    void errors() {
        final IOException thrown = new IOException("disk");
        final CommandFailedException failed = new CommandFailedException("failed");
        registry.register(CommandRegistryType.USER, "calc", "1.0", List.of("math"), "io", request -> {
            throw thrown;
        });
        registry.register(CommandRegistryType.USER, "calc", "1.0", List.of("math"), "fail", request -> {
            throw failed;
        });
        // A second "fail" under version 2.0 makes the command ambiguous whenever the version is
        // left open.
        registry.register(CommandRegistryType.USER, "calc", "2.0", List.of("math"), "fail", request -> null);

        final CommandExecutionException e = assertThrows(CommandExecutionException.class,
            () -> executor.executeCommand(request("calc@1.0", "io").build()));
        // Any exception other than CommandFailedException is wrapped, and the original is kept as
        // the cause.
        assertSame(thrown, e.getCause());
        assertEquals("Command failed.", e.getMessage());
        // CommandFailedException is rethrown as the same instance, not wrapped.
        assertSame(failed, assertThrows(CommandFailedException.class,
            () -> executor.executeCommand(request("calc@1.0", "fail").build())));

        // No version 3.0 is registered, so nothing matches.
        assertThrows(CommandRequestException.class, () -> executor.executeCommand(request("calc@3.0", "io").build()));
        // The second module call replaces the first and asks for the SYSTEM registry, while io is
        // registered as USER.
        assertThrows(CommandRequestException.class, () -> executor.executeCommand(
            request("calc", "io").module("calc", CommandRegistryType.SYSTEM).build()));
        // Both fail entries match, so the executor refuses to pick one.
        assertThrows(CommandRequestException.class, () -> executor.executeCommand(request("calc", "fail").build()));
    }

    @Test
    void closeClosesValue() {
        final List<String> closed = new ArrayList<>();
        registry.register(CommandRegistryType.USER, "calc", "1.0", List.of("math"), "open",
            request -> (AutoCloseable) () -> closed.add("closed"));
        registry.register(CommandRegistryType.USER, "calc", "1.0", List.of("math"), "broken",
            request -> (AutoCloseable) () -> {
                throw new IOException("close");
            });

        executor.executeCommand(request("calc", "open").build()).close();
        assertEquals(List.of("closed"), closed);
        // The IOException thrown while closing the value comes back as a RingExecutionException.
        assertThrows(RingExecutionException.class, executor.executeCommand(request("calc", "broken").build())::close);
    }
}

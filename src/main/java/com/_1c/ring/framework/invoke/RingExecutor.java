/*
 * Resolves a request to exactly one registered command, runs it and wraps what it returns in a
 * result. Lookup goes through the registry by module query, subsystem path and command name, and
 * zero or several matches stop the call before any command code runs. Exceptions from the command
 * are split in two: a CommandFailedException passes through unchanged, and any other Exception is
 * wrapped.
 */
package com._1c.ring.framework.invoke;

import com._1c.ring.framework.definition.CommandFailedException;
import com._1c.ring.framework.definition.ICommand;
import com._1c.ring.framework.registry.CommandRegistry;
import com.google.common.base.Preconditions;

import java.util.List;

/**
 * Исполнитель команд, зарегистрированных в {@linkplain CommandRegistry реестре}.
 */
public final class RingExecutor implements IRingExecutor {

    private final CommandRegistry registry;

    public RingExecutor(CommandRegistry registry) {
        Preconditions.checkArgument(registry != null, "registry must not be null");
        this.registry = registry;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R> IRingExecutionResult<R> executeCommand(RingExecutionRequest commandRequest)
            throws CommandFailedException, CommandExecutionException, CommandRequestException, RingExecutionException {
        final List<ICommand> commands = registry.find(
            commandRequest.getModule(), commandRequest.getSubsystems(), commandRequest.getCommand());
        if (commands.isEmpty()) {
            throw new CommandRequestException("No command found for " + commandRequest);
        }
        // Several matches happen when a query leaves the version open, for example "calc" matching
        // both calc 1.0 and calc 2.0 with the same command name.
        if (commands.size() > 1) {
            throw new CommandRequestException("More than one command found for " + commandRequest);
        }

        if (commandRequest.getLogger() != null) {
            commandRequest.getLogger().debug("Executing " + commandRequest);
        }

        final Object value;
        try {
            value = commands.get(0).execute(commandRequest);
        } catch (CommandFailedException e) {
            throw e;
        } catch (Exception e) {
            throw new CommandExecutionException(e);
        }
        // The cast is not checked at run time, so a wrong R only shows up where the caller uses
        // the value.
        return new RingExecutionResult<>((R) value);
    }
}

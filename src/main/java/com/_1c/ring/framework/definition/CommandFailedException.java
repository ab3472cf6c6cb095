package com._1c.ring.framework.definition;

/**
 * Исключение, которое бросает код команды, когда команда завершилась неудачно.
 */
public class CommandFailedException extends RuntimeException {

    /**
     * RingExecutor rethrows this exception as is. Any other exception from a command comes back
     * wrapped in CommandExecutionException.
     */
    public CommandFailedException(String message) {
        super(message);
    }
}

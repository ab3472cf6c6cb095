package com._1c.ring.framework.invoke;

/**
 * Исключение, сигнализирующее о формальной неверности запроса на выполнение команды.
 *
 * Я имею в виду ограничения, накладываемые методом {@linkplain IRingExecutor#executeCommand(RingExecutionRequest)},
 * а также правила построения {@linkplain RingExecutionRequest запроса на выполнение}.
 */
public final class CommandRequestException extends RuntimeException {

    /**
     * Unchecked, like the other errors of executeCommand; the message names the request rule that
     * was broken.
     */
    public CommandRequestException (String message) {
        super(message);
    }

    public CommandRequestException (String message, Throwable cause) {
        super(message, cause);
    }

}

package com._1c.ring.framework.invoke;

/**
 * Ошибки, при выполнении custom-команд.
 *
 * Исключение, брошенное пользовательским кодом команды, становится причиной этой ошибки.
 */
public final class CommandExecutionException extends RuntimeException {

    /**
     * The message is always the same localized text, so the command's own failure shows only
     * through the cause.
     */
    public CommandExecutionException (Throwable cause) {
        super(IMessagesList.Messages.commandFailed(), cause);
    }

}

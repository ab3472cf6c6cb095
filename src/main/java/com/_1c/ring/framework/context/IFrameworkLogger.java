package com._1c.ring.framework.context;

/**
 * Логер фреймворка, в который пишется ход выполнения запроса.
 */
public interface IFrameworkLogger {

    /**
     * RingExecutor calls this once per request, only when a logger is set, before the command
     * runs.
     */
    void debug(String message);
}

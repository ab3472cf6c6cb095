/*
 * Unchecked exception signalling framework-side failures in executeCommand and when closing an
 * IRingExecutionResult.
 */
package com._1c.ring.framework.invoke;

/**
 * Ошибки, которые возникли в фреймворке исполнения.
 */
public final class RingExecutionException extends RuntimeException {

    public RingExecutionException(String message) {
        super(message);
    }

    public RingExecutionException(String message, Throwable cause) {
        super(message, cause);
    }
}

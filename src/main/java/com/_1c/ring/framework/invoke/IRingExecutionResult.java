package com._1c.ring.framework.invoke;

import com.e1c.annotations.Nonnull;

import java.util.List;
import java.util.Optional;

import net.jcip.annotations.NotThreadSafe;

/**
 * Результаты выполнения комманды во фреймворке Ring.
 */
@NotThreadSafe
public interface IRingExecutionResult<T> extends AutoCloseable {

    /**
     * Результат выполнения команды.
     *
     * @return {@link Optional} со значением, возвращённым командой, или пустой Optional.
     */
    @Nonnull
    Optional<T> returnValue();

    @Nonnull
    List<String> toConsoleOutput();

    /**
     * Narrows AutoCloseable.close to the unchecked RingExecutionException, so try-with-resources
     * needs no catch of Exception.
     */
    @Override
    void close() throws RingExecutionException;
}

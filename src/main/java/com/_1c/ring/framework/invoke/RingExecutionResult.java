/*
 * Wraps whatever a command returned and gives the caller two views of it: an Optional for code and
 * a list of lines for the console. Closing the result closes the value itself when it is
 * AutoCloseable, so the result owns that value's lifetime.
 */
package com._1c.ring.framework.invoke;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.List;
import java.util.Optional;

import net.jcip.annotations.NotThreadSafe;

/**
 * Результат выполнения команды: значение, которое она вернула.
 */
@NotThreadSafe
final class RingExecutionResult<T> implements IRingExecutionResult<T> {

    /**
     * May be null when the command returned nothing.
     */
    private final T value;

    RingExecutionResult(@Nullable T value) {
        this.value = value;
    }

    @Nonnull
    @Override
    public Optional<T> returnValue() {
        return Optional.ofNullable(value);
    }

    /**
     * Значение так, как его печатает консоль: ни одной строки для null, по строке на элемент {@link Iterable},
     * иначе одна строка.
     */
    @Nonnull
    @Override
    public List<String> toConsoleOutput() {
        if (value == null) {
            return ImmutableList.of();
        }
        if (value instanceof Iterable) {
            // Each element becomes one line through String.valueOf, so List.of(7, 7) gives ["7",
            // "7"] and a null element gives "null".
            return ImmutableList.copyOf(Iterables.transform((Iterable<?>) value, String::valueOf));
        }
        return ImmutableList.of(String.valueOf(value));
    }

    @Override
    public void close() throws RingExecutionException {
        if (value instanceof AutoCloseable) {
            try {
                ((AutoCloseable) value).close();
            } catch (Exception e) {
                throw new RingExecutionException("Failed to close the return value", e);
            }
        }
    }
}

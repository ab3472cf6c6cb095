package com._1c.ring.framework.invoke;

import com._1c.ring.framework.definition.CommandFailedException;

/**
 * R comes only from the call site, because the request carries no type token, so it cannot be
 * checked against what the command returns; a wrong R fails with ClassCastException only when the
 * returned value is used as R.
 */
public interface IRingExecutor {

    /**
     * Выполнить команду в фреймворке Ring
     *
     * @param commandRequest запрос, определяющий команду для выполнения и ее параметры.
     * @return {@linkplain IRingExecutionResult результат} вызова запрошенной команды.
     * @throws com._1c.ring.framework.definition.CommandFailedException
     *      Если команда завершилась неудачно.
     * @throws CommandExecutionException
     *      Если при выполнении команды пользовательский код бросил исключение.
     * @throws CommandRequestException
     *      Если запрос на выполнение команды формально неверен.
     * @throws RingExecutionException
     *      Если ошибка произошла на стороне фреймворка.
     */
    <R> IRingExecutionResult<R> executeCommand(RingExecutionRequest commandRequest)
            throws CommandFailedException, CommandExecutionException, CommandRequestException, RingExecutionException;
}

package com._1c.ring.framework.definition;

import com._1c.ring.framework.invoke.RingExecutionRequest;
import com.e1c.annotations.Nullable;

/**
 * Код команды.
 */
@FunctionalInterface
public interface ICommand {

    /**
     * Выполнить команду.
     *
     * @param request запрос, из которого команда берёт параметры, инстанс, идентификаторы подсистем и логер
     * @return значение, возвращённое командой, или null
     * @throws CommandFailedException если команда завершилась неудачно
     * @throws Exception любая другая ошибка кода команды
     */
    @Nullable
    Object execute(RingExecutionRequest request) throws Exception;
}

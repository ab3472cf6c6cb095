// Заменитель фабрики из библиотеки локализации com.e1c.g5.i18n фирмы 1С, которой нет в Maven Central:
// сообщения всегда берутся из @DefaultString, других языков нет.
package com.e1c.g5.i18n;

import java.lang.reflect.Proxy;

/**
 * Фабрика списков локализуемых сообщений.
 */
public final class LocalizableFactory {

    private LocalizableFactory() {
    }

    /**
     * Создаёт список сообщений.
     *
     * @param messagesList интерфейс, помеченный {@link Localizable}
     * @return объект, реализующий этот интерфейс: каждый метод возвращает текст своей {@link DefaultString}
     */
    public static Object create(Class<?> messagesList) {
        return Proxy.newProxyInstance(messagesList.getClassLoader(), new Class<?>[] {messagesList},
            (proxy, method, args) -> method.getAnnotation(DefaultString.class).value());
    }
}

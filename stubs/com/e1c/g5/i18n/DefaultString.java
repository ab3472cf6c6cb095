// Заменитель аннотации из библиотеки локализации com.e1c.g5.i18n фирмы 1С, которой нет в Maven Central.
package com.e1c.g5.i18n;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Текст сообщения по умолчанию.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DefaultString {

    String value();
}

// Заменитель аннотации из библиотеки com.e1c.annotations фирмы 1С, которой нет в Maven Central.
package com.e1c.annotations;

/**
 * Параметры методов пакета по умолчанию не могут быть null.
 */
public @interface ParametersAreNonnullByDefault {
}

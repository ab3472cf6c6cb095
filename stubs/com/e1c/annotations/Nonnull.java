// Заменитель аннотации из библиотеки com.e1c.annotations фирмы 1С, которой нет в Maven Central.
package com.e1c.annotations;

/**
 * Значение не может быть null.
 */
public @interface Nonnull {
}

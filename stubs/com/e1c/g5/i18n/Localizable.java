// Заменитель аннотации из библиотеки локализации com.e1c.g5.i18n фирмы 1С, которой нет в Maven Central.
package com.e1c.g5.i18n;

/**
 * Интерфейс со списком локализуемых сообщений.
 */
public @interface Localizable {
}

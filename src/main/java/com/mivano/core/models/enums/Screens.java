/*
 * Four plain constants, MAIN, AUTH, NONE and DEFAULT, with no attached data.
 */
package com.mivano.core.models.enums;

public enum Screens {
    NONE,
    MAIN,
    AUTH,
    DEFAULT,
}

/*
 * Names the four font styles that document text can use.
 */
package com.mivano.core.models.enums;

public enum FontType {
    NORMAL,
    TOTAL,
    DOUBLE_BOLD,
    BOLD
}

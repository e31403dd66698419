/*
 * Three positions, TOP, BODY and BOTTOM, with no attached data.
 */
package com.mivano.core.models.enums;

public enum ViewPositionType {
    TOP,
    BODY,
    BOTTOM
}

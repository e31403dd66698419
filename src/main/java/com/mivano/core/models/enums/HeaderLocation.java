/*
 * Names where a header may sit: top or bottom.
 */
package com.mivano.core.models.enums;

public enum HeaderLocation {
    TOP, BOTTOM
}

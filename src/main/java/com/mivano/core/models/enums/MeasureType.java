/*
 * Names how goods are measured: by weight or by piece.
 */
package com.mivano.core.models.enums;

public enum MeasureType {
    WEIGHT, PIECE
}

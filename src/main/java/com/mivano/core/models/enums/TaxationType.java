/*
 * Four taxation constants with no attached codes or labels.
 */
package com.mivano.core.models.enums;

public enum TaxationType {
    STS,
    RTS,
    TRFF,
    TRBP
}

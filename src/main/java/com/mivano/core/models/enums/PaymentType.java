/*
 * Names the two ways of paying: cash or card.
 */
package com.mivano.core.models.enums;

public enum PaymentType {
    CASH, CARD
}

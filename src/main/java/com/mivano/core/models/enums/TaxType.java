/*
 * Two tax kinds, each paired with a fixed bracketed label that getDescription returns unchanged.
 */
package com.mivano.core.models.enums;

/**
 * Тип налога
 */
public enum TaxType {
    /**
     * НДС
     */
    VAT("[НДС]"),

    /**
     * НСП
     **/
    ST("[НСП]");

    private String description;

    TaxType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}

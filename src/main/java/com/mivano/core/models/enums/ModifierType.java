/*
 * Price modifier kinds, discount or markup, each with a bracketed Russian label.
 */
package com.mivano.core.models.enums;

public enum ModifierType {
    DISCOUNT("[Скидка]"),
    MARKUP("[Надбавка]");

    private String description;

    ModifierType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}

/*
 * Supported interface languages, each paired with a lowercase language code.
 */
package com.mivano.core.models.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum LanguageType {
    /**
     * The constant name and the code can differ: KG carries "ky", so lookups must use getType, not
     * name().
     */
    RU("ru"), KG("ky"), EN("en"), UZ("uz"), TR("tr");

    /**
     * Maps each code back to its constant; it is filled after all constants are built.
     */
    private static final Map<String, LanguageType> TYPE_MAP = new HashMap<String, LanguageType>();

    static {
        for (LanguageType type : EnumSet.allOf(LanguageType.class))
            TYPE_MAP.put(type.getType(), type);
    }


    private String type;

    LanguageType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

/*
 * Holds special symbols for document text; its single constant is the line feed.
 */
package com.mivano.core.models.enums;

public enum DocumentSpecialSymbols {
    NEW_LINE("\n");


    private String code;

    DocumentSpecialSymbols(String code) {
        this.code = code;
    }


    public String getCode() {
        return code;
    }
}

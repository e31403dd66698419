/*
 * Bracketed tokens that document text may contain, each meant to be swapped for a real value.
 */
package com.mivano.core.models.enums;

import app.bill.model.TextFormatter;

public enum DocumentPlaceholder {
    QR_CODE("[QR_CODE]"),
    OFD_DN("[OFD_DN]"),
    DN("[DN]"),
    IS_SYNC("[IS_SYNC]");

    private String code;

    DocumentPlaceholder(String code) {
        this.code = code;
    }


    public String getCode() {
        return code;
    }

    /**
     * Hands the text, this constant's token and the replacement to TextFormatter.alignReplace and
     * returns that result unchanged.
     */
    public String replaceIn(String text, String replacing) {
        return TextFormatter.alignReplace(text, code, replacing);
    }


}

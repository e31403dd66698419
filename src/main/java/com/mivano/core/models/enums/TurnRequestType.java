/*
 * Request kinds for sales, returns, cash movements, opening and closing work sessions and X
 * reports, each with a code string equal to its constant name.
 */
package com.mivano.core.models.enums;

import app.bill.model.TextFormatter;

public enum TurnRequestType {
    BUY("BUY"),
    CREDIT("CREDIT"),
    ADVANCE("ADVANCE"),
    SELL("SELL"),
    RETURN("RETURN"),
    DEPOSIT("DEPOSIT"),
    WITHDRAWAL("WITHDRAWAL"),
    OPEN_WORK_SESSION("OPEN_WORK_SESSION"),
    CLOSE_WORK_SESSION("CLOSE_WORK_SESSION"),
    X_REPORT("X_REPORT");

    private String code;

    TurnRequestType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Passes base, this constant's code and to to TextFormatter.alignReplace and returns that
     * result unchanged.
     */
    public String replaceIn(String base, String to) {
        return TextFormatter.alignReplace(base, code, to);
    }
}

/*
 * The two ways of grouping a fiscal report, by dates or by shifts, each with a Russian label.
 */
package com.mivano.core.models.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum FiscalReportType {
    DATE("По датам"),
    SHIFT("По сменам");

    /**
     * Keyed by label; Java runs this static block after the constants are built, so every
     * description is already set when the loop reads it.
     */
    private static final Map<String, FiscalReportType> FISCAL_REPORT_TYPE = new HashMap<String, FiscalReportType>();

    static {
        for (FiscalReportType type : EnumSet.allOf(FiscalReportType.class))
            FISCAL_REPORT_TYPE.put(type.getDescription(), type);
    }

    private String description;

    FiscalReportType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

}

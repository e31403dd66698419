/*
 * Names the two report kinds: Z report and X report.
 */
package com.mivano.core.models.enums;

public enum ReportType {
    Z_REPORT, X_REPORT
}

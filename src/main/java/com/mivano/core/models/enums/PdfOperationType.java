/*
 * Names the six document kinds that can be produced as PDF.
 */
package com.mivano.core.models.enums;

public enum PdfOperationType {
    Z_REPORT, X_REPORT, CHECK, DOUBLE_CHECK, SERVICE_CHECK, FISCAL_REPORT
}

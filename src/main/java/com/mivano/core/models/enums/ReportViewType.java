/*
 * Names the eight kinds of element a report view is built from.
 */
package com.mivano.core.models.enums;

public enum ReportViewType {
    TITLE, ROW, SECTION, LINE, DIVIDER, BOLD, QR, SPACE
}

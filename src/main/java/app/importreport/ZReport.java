/*
 * FiscalRecord for a Z-report entry. Only the record id and the date text as title are set;
 * counters are zero, text fields are empty, it is unsent, and fiscalMark holds the Z_REPORT enum
 * name.
 */
package app.importreport;

import app.ui.model.FiscalRecord;

import com.mivano.core.models.enums.ReportType;

/**
 * Данные о проведённой Z-отчёте
 */
public class ZReport extends FiscalRecord {
    public ZReport(long id, String formatDate) {
        this.recordId = id;
        this.docNumber = 0;
        this.sessionNumber = 0;
        this.title = formatDate;
        this.total = 0;
        this.isSent = false;
        this.cashierName = "";
        this.fiscalDate = "";
        this.fiscalNumber = "";
        this.fiscalMark = ReportType.Z_REPORT.name();
    }


}

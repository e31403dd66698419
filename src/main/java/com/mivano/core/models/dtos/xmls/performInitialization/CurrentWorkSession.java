/*
 * Represents a work session within the initialization state, either parsed from XML or built from
 * a stored SessionReport. The SessionReport constructor copies the register id, number and
 * timestamps and wraps the stored Z report in a ZReportResultObjectDto. The closure
 * synchronization flag stays false in that path.
 */
package com.mivano.core.models.dtos.xmls.performInitialization;

import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.ZReportResultObjectDto;

import app.db.entity.SessionReport;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "WorkSession", strict = false)
public class CurrentWorkSession implements Serializable {

    /**
     * Primitive boolean, so it reads false when the element is absent in XML or when the
     * SessionReport constructor builds the object.
     */
    @Element(name = "IsClosureSynchronized", required = false) private boolean isClosureSynchronized;
    @Element(name = "KKMCashDeskCode", required = false) private String kKMCashDeskCode;
    /**
     * Zero when the Number element is missing.
     */
    @Element(name = "Number", required = false) private long number;
    @Element(name = "OpeningDateTime", required = false) private String openingDateTime;
    @Element(name = "ClosureRequestDateTime", required = false) private String closureRequestDateTime;
    @Element(name = "ClosureDateTime", required = false) private String closureDateTime;
    @Element(name = "ZReport", required = false) private ZReportResultObjectDto zReport;

    public CurrentWorkSession() {}

    public String getClosureDateTime() { return closureDateTime; }
    public String getClosureRequestDateTime() { return closureRequestDateTime; }
    public String getKKMCashDeskCode() { return kKMCashDeskCode; }
    public long getNumber() { return number; }
    public String getOpeningDateTime() { return openingDateTime; }
    public ZReportResultObjectDto getZReport() { return zReport; }
    public boolean isClosureSynchronized() { return isClosureSynchronized; }


    public void setClosureDateTime(String closureDateTime) { this.closureDateTime = closureDateTime; }
    public void setClosureRequestDateTime(String closureRequestDateTime) { this.closureRequestDateTime = closureRequestDateTime; }
    public void setClosureSynchronized(boolean closureSynchronized) { isClosureSynchronized = closureSynchronized; }
    public void setKKMCashDeskCode(String kKMCashDeskCode) { this.kKMCashDeskCode = kKMCashDeskCode; }
    public void setNumber(long number) { this.number = number; }
    public void setOpeningDateTime(String openingDateTime) { this.openingDateTime = openingDateTime; }
    public void setZReport(ZReportResultObjectDto zReport) { this.zReport = zReport; }

    /**
     * sessionReport must be non-null, because it is dereferenced at once. The opening time is
     * taken from timestamp, and both closure fields from closureDateTime.
     */
    public CurrentWorkSession(SessionReport sessionReport) {
        this.kKMCashDeskCode = sessionReport.cashRegisterId;
        this.number = sessionReport.number;
        this.openingDateTime = sessionReport.timestamp;
        // The chained assignment gives the closure request time and the actual closure time the
        // same value, since only closureDateTime is read from the report.
        this.closureRequestDateTime = this.closureDateTime = sessionReport.closureDateTime;
        // A new ZReportResultObjectDto is built even when sessionReport.zReport is null, and the
        // result then depends on that constructor.
        this.zReport = new ZReportResultObjectDto(sessionReport.zReport);
    }
}

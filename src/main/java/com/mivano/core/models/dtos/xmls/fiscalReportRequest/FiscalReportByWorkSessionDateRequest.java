/*
 * Asks for a fiscal report over a range of work session dates: the root element carries the
 * inherited base elements plus StartDate and EndDate, and strict=false lets reading skip unknown
 * elements.
 */
package com.mivano.core.models.dtos.xmls.fiscalReportRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "FiscalReportByWorkSessionDateRequest", strict = false)
public class FiscalReportByWorkSessionDateRequest extends BaseFiscalReport {

    /**
     * Both bounds are plain strings and are written as given, with no parsing or ordering check
     * here.
     */
    @Element(name = "EndDate", required = true)
    public String EndDate;

    @Element(name = "StartDate", required = true)
    public String StartDate;

    public String getEndDate() {
        return EndDate;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }
}

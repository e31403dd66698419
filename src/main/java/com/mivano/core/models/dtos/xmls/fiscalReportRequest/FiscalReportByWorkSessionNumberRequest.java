/*
 * Asks for a fiscal report over a range of work session numbers: the inherited base elements plus
 * StartNumber and EndNumber under their own root element, with unknown elements skipped on read.
 */
package com.mivano.core.models.dtos.xmls.fiscalReportRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "FiscalReportByWorkSessionNumberRequest", strict = false)
public class FiscalReportByWorkSessionNumberRequest extends BaseFiscalReport {

    /**
     * The numbers are kept as strings, so they are not checked as numbers and StartNumber is not
     * checked against EndNumber.
     */
    @Element(name = "EndNumber", required = true)
    public String EndNumber;

    @Element(name = "StartNumber", required = true)
    public String StartNumber;

    public String getEndNumber() {
        return EndNumber;
    }

    public String getStartNumber() {
        return StartNumber;
    }

    public void setEndNumber(String endNumber) {
        EndNumber = endNumber;
    }

    public void setStartNumber(String startNumber) {
        StartNumber = startNumber;
    }
}

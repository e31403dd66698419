/*
 * Receives a fiscal report result: its creation time, its report number, and the accumulated
 * totals at the start of the work session, at its end, during it and overall. Each of these is
 * optional, so any that the response leaves out stay null and callers must check before use. An
 * xsi:type attribute is also mapped, and the constructor sets it to "FiscalReportData" by default.
 * When reading, a type attribute present in the XML replaces that default, and when absent the
 * default stays. Every field is private with an accessor pair.
 */
package com.mivano.core.models.dtos.xmls.fiscalReportRequest;

import com.mivano.core.models.dtos.xmls.WorkSessionAccumulationsTotal;
import com.mivano.core.models.dtos.xmls.xreport.response.EndWorkSessionAccumulationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.StartWorkSessionAccumulationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.WorkSessionAccumulations;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ResultObject", strict = false)
public class ResultFiscalReportDataDto implements Serializable {

    /**
     * Kept as the raw string from the response, so any date parsing is up to the caller.
     */
    @Element(name = "CreationDateTime", required = false)
    private String creationDateTime;

    @Element(name = "EndWorkSessionAccumulations", required = false)
    private EndWorkSessionAccumulationsDto endWorkSessionAccumulations;

    /**
     * A string rather than a number, so leading zeros or other formatting from the response are
     * kept as received.
     */
    @Element(name = "ReportNumber", required = false)
    private String reportNumber;

    @Element(name = "StartWorkSessionAccumulations", required = false)
    private StartWorkSessionAccumulationsDto startWorkSessionAccumulations;

    @Element(name = "WorkSessionAccumulations", required = false)
    private WorkSessionAccumulations workSessionAccumulations;

    @Element(name = "WorkSessionAccumulationsTotal", required = false)
    private WorkSessionAccumulationsTotal workSessionAccumulationsTotal;

    /**
     * Mapped under the literal name "xsi:type", so it depends on the xsi prefix in the surrounding
     * document.
     */
    @Attribute(name = "xsi:type", required = false)
    public String type;

    /**
     * Sets the default type so that a newly built object writes xsi:type="FiscalReportData" even
     * if setType is never called.
     */
    public ResultFiscalReportDataDto() {
        this.type = "FiscalReportData";
    }

    public String getCreationDateTime() {
        return creationDateTime;
    }

    public EndWorkSessionAccumulationsDto getEndWorkSessionAccumulations() {
        return endWorkSessionAccumulations;
    }

    public String getReportNumber() {
        return reportNumber;
    }

    public StartWorkSessionAccumulationsDto getStartWorkSessionAccumulations() {
        return startWorkSessionAccumulations;
    }

    public String getType() {
        return type;
    }

    public WorkSessionAccumulations getWorkSessionAccumulations() {
        return workSessionAccumulations;
    }

    public WorkSessionAccumulationsTotal getWorkSessionAccumulationsTotal() {
        return workSessionAccumulationsTotal;
    }

    public void setCreationDateTime(final String creationDateTime) {
        this.creationDateTime = creationDateTime;
    }

    public void setEndWorkSessionAccumulations(final EndWorkSessionAccumulationsDto endWorkSessionAccumulations) {
        this.endWorkSessionAccumulations = endWorkSessionAccumulations;
    }

    public void setReportNumber(final String reportNumber) {
        this.reportNumber = reportNumber;
    }

    public void setStartWorkSessionAccumulations(final StartWorkSessionAccumulationsDto startWorkSessionAccumulations) {
        this.startWorkSessionAccumulations = startWorkSessionAccumulations;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setWorkSessionAccumulations(final WorkSessionAccumulations workSessionAccumulations) {
        this.workSessionAccumulations = workSessionAccumulations;
    }

    public void setWorkSessionAccumulationsTotal(final WorkSessionAccumulationsTotal workSessionAccumulationsTotal) {
        this.workSessionAccumulationsTotal = workSessionAccumulationsTotal;
    }
}

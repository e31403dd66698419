/*
 * Groups the last known state parsed from a LastState element: the current work session, the
 * starting accumulations, three document counters and an operation timestamp. Nested elements are
 * delegated to CurrentWorkSession and to InitialAccumulationsDto from the xreport package, not to
 * the InitialAccumulations class in this package.
 */
package com.mivano.core.models.dtos.xmls.performInitialization;

import com.mivano.core.models.dtos.xmls.xreport.response.InitialAccumulationsDto;

import app.prefs.Prefs;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "LastState", strict = false)
public class LastState implements Serializable {
    @Element(name = "WorkSession", required = false) private CurrentWorkSession currentWorkSession;
    /**
     * Typed as the xreport InitialAccumulationsDto, so that class's annotations decide how this
     * element is parsed.
     */
    @Element(name = "InitialAccumulations", required = false) private InitialAccumulationsDto initialAccumulationsDto;
    /**
     * This counter and the two below are primitive ints, so each reads 0 when its element is
     * missing.
     */
    @Element(name = "ServiceOperationDocumentNumber", required = false) private int serviceOperationDocumentNumber;
    @Element(name = "TradeDocumentNumber", required = false) private int tradeDocumentNumber;
    @Element(name = "XReportNumber", required = false) private int xReportNumber;
    /**
     * Set from Prefs.now().toString() when the object is created. Parsing overwrites it only if
     * OperationDateTime is present, so a reply without that element keeps the local creation time
     * in whatever format toString gives.
     */
    @Element(name = "OperationDateTime", required = false) private String operationDateTime = Prefs.now().toString();

    public CurrentWorkSession getCurrentWorkSession() { return currentWorkSession; }
    public InitialAccumulationsDto getInitialAccumulationsDto() { return initialAccumulationsDto; }
    public String getOperationDateTime() { return operationDateTime; }
    public int getServiceOperationDocumentNumber() { return serviceOperationDocumentNumber; }
    public int getTradeDocumentNumber() { return tradeDocumentNumber; }
    public int getXReportNumber() { return xReportNumber; }

    public void setCurrentWorkSession(CurrentWorkSession currentWorkSession) { this.currentWorkSession = currentWorkSession; }
    public void setInitialAccumulationsDto(InitialAccumulationsDto initialAccumulationsDto) { this.initialAccumulationsDto = initialAccumulationsDto; }
    public void setOperationDateTime(String operationDateTime) { this.operationDateTime = operationDateTime; }
    public void setServiceOperationDocumentNumber(int serviceOperationDocumentNumber) { this.serviceOperationDocumentNumber = serviceOperationDocumentNumber; }
    public void setTradeDocumentNumber(int tradeDocumentNumber) { this.tradeDocumentNumber = tradeDocumentNumber; }
    public void setXReportNumber(int xReportNumber) { this.xReportNumber = xReportNumber; }

}

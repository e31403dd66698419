/*
 * Wraps the response payload in a root element named Body with no prefix. A missing
 * GetFiscalReportResponse leaves response null, so callers must check it before reading further.
 */
package com.mivano.core.models.dtos.xmls.fiscalReportRequest;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Body", strict = false)
public class FiscalReportResponseBodyDto implements Serializable {

    @Element(name = "GetFiscalReportResponse", required = false)
    public FiscalReportResponseDto response;

    public FiscalReportResponseDto getResponse() {
        return response;
    }

    public void setResponse(final FiscalReportResponseDto response) {
        this.response = response;
    }
}

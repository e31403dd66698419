/*
 * Reads the SOAP Body element of an X report reply, holding its GetXReportResponse child.
 * strict=false skips any other children, and a missing response leaves the field null.
 */
package com.mivano.core.models.dtos.xmls.xreport;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Body", strict = false)
public class GetXReportBodyDto implements Serializable {

    @Element(name = "GetXReportResponse", required = false)
    private GetXReportResponseDto response;

    public GetXReportResponseDto getResponse() {
        return response;
    }

    public void setResponse(GetXReportResponseDto response) {
        this.response = response;
    }
}

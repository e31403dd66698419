package com.mivano.core.models.dtos.xmls.xreport;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * SOAP 1.2 envelope of the GetXReport response, matched by local names. A missing Body
 * leaves body null.
 */
@Root(name = "Envelope", strict = false)
public class BaseXReportEnvelopeResponseDto {

    @Element(name = "Body", required = false)
    private GetXReportBodyDto body;

    public GetXReportBodyDto getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "BaseXReportEnvelopeResponseDto{body=" + body + '}';
    }
}

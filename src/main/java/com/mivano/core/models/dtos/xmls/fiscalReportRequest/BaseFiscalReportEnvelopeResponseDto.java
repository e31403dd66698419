package com.mivano.core.models.dtos.xmls.fiscalReportRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * SOAP 1.2 envelope of the GetFiscalReport response, matched by local names. A missing Body
 * leaves body null.
 */
@Root(name = "Envelope", strict = false)
public class BaseFiscalReportEnvelopeResponseDto {

    @Element(name = "Body", required = false)
    private FiscalReportResponseBodyDto body;

    public FiscalReportResponseBodyDto getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "BaseFiscalReportEnvelopeResponseDto{body=" + body + '}';
    }
}

/*
 * Builds the GetFiscalReport payload in the namespace whose reference is "NeoFiscal". It carries
 * two required strings, a client area context and the already signed XML request. The constructor
 * sets both values, and the setters can replace either one afterwards. Because the signed request
 * is a plain string element, any markup in it is escaped as text when written rather than nested
 * as XML.
 */
package com.mivano.core.models.dtos.xmls.fiscalReportRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "GetFiscalReport", strict = false)
@Namespace(reference = "NeoFiscal")
public class FiscalReportRequestDataDto {

    @Element(name = "clientAreaContext", required = true)
    private String clientAreaContext;

    /**
     * Holds the signed request document as one string, so it reaches the wire exactly as given.
     */
    @Element(name = "signedXmlRequest", required = true)
    private String signedXmlRequest;

    public FiscalReportRequestDataDto(final String clientAreaContext, final String signedXmlRequest) {
        this.clientAreaContext = clientAreaContext;
        this.signedXmlRequest = signedXmlRequest;
    }

    public String getClientAreaContext() {
        return clientAreaContext;
    }

    public String getSignedXmlRequest() {
        return signedXmlRequest;
    }

    public void setClientAreaContext(final String clientAreaContext) {
        this.clientAreaContext = clientAreaContext;
    }

    public void setSignedXmlRequest(final String signedXmlRequest) {
        this.signedXmlRequest = signedXmlRequest;
    }

    @Override
    public String toString() {
        // Puts each value in single quotes; a null value prints as 'null', and the whole signed
        // request is included, however long.
        final StringBuilder builder = new StringBuilder("FiscalReportRequestDataDto{clientAreaContext='");
        builder.append(clientAreaContext).append('\'').append(", signedXmlRequest='");
        return builder.append(signedXmlRequest)
                .append('\'')
                .append('}')
                .toString();
    }
}

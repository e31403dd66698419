/*
 * Carries the two string arguments of the GetXReport call. They are written as the
 * clientAreaContext and signedXmlRequest elements in the NeoFiscal default namespace.
 */
package com.mivano.core.models.dtos.xmls.xreport;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(strict=false, name = "GetXReport")
@Namespace(reference = "NeoFiscal")
public class XReportRequestDataDto {

    @Element(name = "clientAreaContext", required = true)
    private String clientAreaContext;

    /**
     * Both elements are required, so Simple XML refuses to write the request while either string
     * is null. An empty string is still written as an empty element. The constructor takes both
     * values in declaration order.
     */
    @Element(name = "signedXmlRequest", required = true)
    private String signedXmlRequest;

    public XReportRequestDataDto(String clientAreaContext, String signedXmlRequest) {
        this.clientAreaContext = clientAreaContext;
        this.signedXmlRequest = signedXmlRequest;
    }

    public String getClientAreaContext() {
        return clientAreaContext;
    }

    public String getSignedXmlRequest() {
        return signedXmlRequest;
    }

    public void setClientAreaContext(String clientAreaContext) {
        this.clientAreaContext = clientAreaContext;
    }

    public void setSignedXmlRequest(String signedXmlRequest) {
        this.signedXmlRequest = signedXmlRequest;
    }
}

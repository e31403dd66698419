/*
 * Holds the two strings sent inside the CloseCurrentWorkSession call, the client area context and
 * the signed XML request, and maps them to elements under the NeoFiscal namespace reference for
 * Simple XML.
 */
package com.mivano.core.models.dtos.xmls.closeCurrentWorkSession;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "CloseCurrentWorkSession", strict = false)
@Namespace(reference = "NeoFiscal")
public class CloseCurrentWorkSessionRequestDataDto {

    /**
     * Both elements are required, so the serializer treats a null value here as an error instead
     * of dropping the element. The constructor is the usual way to set both values at once.
     */
    @Element(name = "clientAreaContext", required = true)
    private String clientAreaContext;

    @Element(name = "signedXmlRequest", required = true)
    private String signedXmlRequest;

    public CloseCurrentWorkSessionRequestDataDto(String clientAreaContext, String signedXmlRequest) {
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

    @Override
    public String toString() {
        return "CloseCurrentWorkSessionRequestDataDto{" +
                "clientAreaContext='" + clientAreaContext + '\'' +
                ", signedXmlRequest='" + signedXmlRequest + '\'' +
                '}';
    }
}

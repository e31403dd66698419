/*
 * Carries the two string arguments of the OpenWorkSession operation inside the SOAP body. The body
 * wrapper holds one instance, and Simple XML writes both fields as child elements in the NeoFiscal
 * default namespace.
 */
package com.mivano.core.models.dtos.xmls.openCurrentWorkSession;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "NeoFiscal")
@Root(name = "OpenWorkSession", strict = false)
public class OpenCurrentWorkSessionRequestDataDto {
    /**
     * Both elements are required, so Simple XML raises an error on write or read when either is
     * null or missing, instead of emitting an incomplete request.
     */
    @Element(name = "clientAreaContext", required = true) private String clientAreaContext;
    /**
     * Holds request XML as a plain string, so Simple XML escapes its markup as text content rather
     * than nesting it as elements.
     */
    @Element(name = "signedXmlRequest", required = true) private String signedXmlRequest;


    public OpenCurrentWorkSessionRequestDataDto(String clientAreaContext, String signedXmlRequest) {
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
        return "OpenCurrentWorkSessionRequestDataDto{" +
                "clientAreaContext='" + clientAreaContext + '\'' +
                ", signedXmlRequest='" + signedXmlRequest + '\'' +
                '}';
    }
}

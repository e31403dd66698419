/*
 * Carries the single argument of the PerformInitialization operation, written in the NeoFiscal
 * default namespace inside PerformInitializationBodyDto.
 */
package com.mivano.core.models.dtos.xmls.performInitialization;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "NeoFiscal")
@Root(name = "PerformInitialization", strict = false)
public class PerformInitializationDataDto {
    /**
     * Required, so a null value makes Simple XML reject the object on write. The string is written
     * as escaped text, so embedded XML is not nested as elements.
     */
    @Element(name = "signedXmlRequest", required = true) private String signedXmlRequest;

    public PerformInitializationDataDto(String signedXmlRequest) {
        this.signedXmlRequest = signedXmlRequest;
    }

    public String getSignedXmlRequest() {
        return signedXmlRequest;
    }

    public void setSignedXmlRequest(String signedXmlRequest) {
        this.signedXmlRequest = signedXmlRequest;
    }

    @Override
    public String toString() {
        return "PerformInitializationDataDto{" +
                "signedXmlRequest='" + signedXmlRequest + '\'' +
                '}';
    }
}

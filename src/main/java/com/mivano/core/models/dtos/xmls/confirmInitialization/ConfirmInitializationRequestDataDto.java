/*
 * Carries one signed XML request string as the ConfirmInitialization element, which
 * ConfirmInitializationRequestBodyDto places inside the SOAP body. The element is tied to the
 * namespace named NeoFiscal.
 */
package com.mivano.core.models.dtos.xmls.confirmInitialization;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Only reference is given on this namespace, with no prefix. Simple declares it as the default
 * namespace on ConfirmInitialization, so the signedXmlRequest child falls into the same namespace.
 */
@Namespace(reference = "NeoFiscal")
@Root(name = "ConfirmInitialization", strict = false)
public class ConfirmInitializationRequestDataDto {

    /**
     * =========================================================================
     * FIELDS
     * =========================================================================
     */

    @Element(name = "signedXmlRequest", required = true)
    private String signedXmlRequest;

    /**
     * =========================================================================
     * CONSTRUCTOR
     * =========================================================================
     */

    public ConfirmInitializationRequestDataDto(String signedXmlRequest) {
        // This is the only constructor, so every instance starts with a signed request supplied by
        // the caller. Because the element is required, Simple refuses to write an instance whose
        // value is null.
        this.signedXmlRequest = signedXmlRequest;
    }

    /**
     * =========================================================================
     * GETTERS
     * =========================================================================
     */

    public String getSignedXmlRequest() {
        return signedXmlRequest;
    }

    /**
     * =========================================================================
     * SETTERS
     * =========================================================================
     */

    public void setSignedXmlRequest(String signedXmlRequest) {
        // Setting this to null after construction triggers the same required-element failure on
        // write.
        this.signedXmlRequest = signedXmlRequest;
    }

    /**
     * =========================================================================
     * OVERRIDES
     * =========================================================================
     */

    @Override
    public String toString() {
        // Prints the signed request text in full, so the output grows with the size of that XML.
        return "ConfirmInitializationRequestDataDto{" +
                "signedXmlRequest='" + signedXmlRequest + '\'' +
                '}';
    }
}

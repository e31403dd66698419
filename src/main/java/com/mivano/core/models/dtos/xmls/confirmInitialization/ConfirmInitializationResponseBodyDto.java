/*
 * Maps the Body element of a SOAP response, with no prefix in its root name, and reads the
 * ConfirmInitializationResponse child into response. That is the outer step of the reading chain
 * that continues through ConfirmInitializationResponseDto to ConfirmInitializationResponseDataDto.
 */
package com.mivano.core.models.dtos.xmls.confirmInitialization;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict set to false, other content in the body, and headers outside it, does not stop the
 * read.
 */
@Root(name = "Body", strict = false)
public class ConfirmInitializationResponseBodyDto {

    /**
     * =========================================================================
     * FIELDS
     * =========================================================================
     */

    @Element(name = "ConfirmInitializationResponse", required = false)
    public ConfirmInitializationResponseDto response;

    /**
     * =========================================================================
     * GETTERS
     * =========================================================================
     */

    public ConfirmInitializationResponseDto getResponse() {
        // Returns null when the body has no ConfirmInitializationResponse element, because that
        // element is optional.
        return response;
    }

    /**
     * =========================================================================
     * SETTERS
     * =========================================================================
     */

    public void setResponse(ConfirmInitializationResponseDto response) {
        this.response = response;
    }
}

/*
 * Middle step of the response chain: it sits inside ConfirmInitializationResponseBodyDto and holds
 * the ConfirmInitializationResult child in data. The element is matched in the namespace named
 * NeoFiscal.
 */
package com.mivano.core.models.dtos.xmls.confirmInitialization;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The namespace reference has no prefix, so it is declared as the default namespace of this
 * element, matching the request side in ConfirmInitializationRequestDataDto.
 */
@Namespace(reference = "NeoFiscal")
@Root(name = "ConfirmInitializationResponse", strict = false)
public class ConfirmInitializationResponseDto {

    /**
     * =========================================================================
     * FIELDS
     * =========================================================================
     */

    @Element(name = "ConfirmInitializationResult", required = false)
    public ConfirmInitializationResponseDataDto data;

    /**
     * =========================================================================
     * GETTERS
     * =========================================================================
     */

    public ConfirmInitializationResponseDataDto getData() {
        // Returns null when the response lacks a ConfirmInitializationResult element.
        return data;
    }

    /**
     * =========================================================================
     * SETTERS
     * =========================================================================
     */

    public void setData(ConfirmInitializationResponseDataDto data) {
        this.data = data;
    }
}

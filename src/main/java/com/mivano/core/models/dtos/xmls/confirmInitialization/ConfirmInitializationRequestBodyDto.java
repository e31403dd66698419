/*
 * Models the body element of a SOAP request whose single child is the ConfirmInitialization
 * element, with the signed request in ConfirmInitializationRequestDataDto. The root name carries
 * the soap prefix as part of its text.
 */
package com.mivano.core.models.dtos.xmls.confirmInitialization;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict set to false, Simple ignores unmatched body content when reading.
 */
@Root(name = "soap:Body", strict = false)
public class ConfirmInitializationRequestBodyDto {

    /**
     * =========================================================================
     * FIELDS
     * =========================================================================
     */

    @Element(name = "ConfirmInitialization", required = false)
    private ConfirmInitializationRequestDataDto data;

    /**
     * =========================================================================
     * GETTERS
     * =========================================================================
     */

    public ConfirmInitializationRequestDataDto getData() {
        // Returns null until setData has been called, because the field is never set at
        // construction.
        return data;
    }

    /**
     * =========================================================================
     * SETTERS
     * =========================================================================
     */

    public void setData(ConfirmInitializationRequestDataDto data) {
        this.data = data;
    }

    /**
     * =========================================================================
     * OVERRIDES
     * =========================================================================
     */

    @Override
    public String toString() {
        // Delegates to the data's own toString. For ConfirmInitializationRequestDataDto, that
        // prints the whole signed XML request inline.
        return "ConfirmInitializationRequestBodyDto{" +
                "data=" + data +
                '}';
    }
}

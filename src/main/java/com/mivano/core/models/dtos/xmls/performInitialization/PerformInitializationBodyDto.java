/*
 * Outer SOAP body for the initialization call. Serializing it writes soap:Body with a
 * PerformInitialization child taken from the data object.
 */
package com.mivano.core.models.dtos.xmls.performInitialization;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "soap:Body", strict = false)
public class PerformInitializationBodyDto {
    /**
     * Left out of the output while null, since the element is optional.
     */
    @Element(name = "PerformInitialization", required = false) private PerformInitializationDataDto data;

    public PerformInitializationDataDto getData() { return data; }
    public void setData(PerformInitializationDataDto data) { this.data = data; }

    @Override
    public String toString() {
        return "PerformInitializationBodyDto{" +
                "data=" + data +
                '}';
    }
}

/*
 * Top of the parsed initialization reply: the SOAP Body, whose PerformInitializationResponse child
 * is exposed through getData and holds the result one level further down.
 */
package com.mivano.core.models.dtos.xmls.performInitialization;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Body", strict = false)
public class PerformInitializationResponseBodyDto implements Serializable {

    /**
     * Null when the element is absent. Unknown siblings are ignored because strict is false.
     */
    @Element(name = "PerformInitializationResponse", required = false) private PerformInitializationResponseDto data;

    public PerformInitializationResponseDto getData() { return data; }
    public void setData(PerformInitializationResponseDto data) { this.data = data; }

    @Override
    public String toString() {
        return "PerformInitializationResponseBodyDto{" +
                "data=" + data +
                '}';
    }
}

/*
 * Middle layer of the initialization reply, in the NeoFiscal namespace, wrapping
 * PerformInitializationResult. The chain runs body, response, result, then result object.
 */
package com.mivano.core.models.dtos.xmls.performInitialization;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "NeoFiscal")
@Root(name = "PerformInitializationResponse", strict = false)
public class PerformInitializationResponseDto implements Serializable {
    /**
     * Null when PerformInitializationResult is missing, so each level needs a null check.
     */
    @Element(name = "PerformInitializationResult", required = false) private PerformInitializationResultDto data;

    public PerformInitializationResultDto getData() { return data; }
    public void setData(PerformInitializationResultDto data) { this.data = data; }

    @Override
    public String toString() {
        return "PerformInitializationResponseDto{" +
                "data=" + data +
                '}';
    }
}

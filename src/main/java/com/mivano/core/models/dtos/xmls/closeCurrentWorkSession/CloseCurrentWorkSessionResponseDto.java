/*
 * Sits between the response body and the result data, and the parser reaches
 * CloseCurrentWorkSessionResult through this object. Callers walk getResponse and then getData,
 * checking each for null, because no element in that chain is required.
 */
package com.mivano.core.models.dtos.xmls.closeCurrentWorkSession;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "CloseCurrentWorkSessionResponse", strict = false)
@Namespace(reference = "NeoFiscal")
public class CloseCurrentWorkSessionResponseDto implements Serializable {

    @Element(name = "CloseCurrentWorkSessionResult", required = false)
    private CloseCurrentWorkSessionResponseDataDto data;

    public CloseCurrentWorkSessionResponseDataDto getData() {
        return data;
    }

    public void setData(CloseCurrentWorkSessionResponseDataDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CloseCurrentWorkSessionResponseDto{" +
                "data=" + data +
                '}';
    }
}

/*
 * Middle layer of the reply: the body's OpenWorkSessionResponse element, in the NeoFiscal
 * namespace. Its one child, OpenWorkSessionResult, is exposed through getData, so the chain runs
 * body, response, data, result object.
 */
package com.mivano.core.models.dtos.xmls.openCurrentWorkSession;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "NeoFiscal")
@Root(name = "OpenWorkSessionResponse", strict = false)
public class OpenCurrentWorkSessionResponseDto implements Serializable {
    /**
     * Null when OpenWorkSessionResult is missing. strict=false keeps unknown children from failing
     * the parse.
     */
    @Element(name = "OpenWorkSessionResult", required = false) private OpenCurrentWorkSessionResponseDataDto data;

    public OpenCurrentWorkSessionResponseDataDto getData() { return data; }
    public void setData(OpenCurrentWorkSessionResponseDataDto data) { this.data = data; }

    @Override
    public String toString() {
        return "OpenCurrentWorkSessionResponseDto{" +
                "data=" + data +
                '}';
    }
}

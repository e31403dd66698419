/*
 * Maps the SOAP response body when the open-work-session reply is parsed. strict=false lets Simple
 * XML skip sibling elements it does not know, and the single child is unwrapped through
 * getResponse.
 */
package com.mivano.core.models.dtos.xmls.openCurrentWorkSession;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Body", strict = false)
public class OpenCurrentWorkSessionResponseBodyDto implements Serializable {
    /**
     * Stays null when the body has no OpenWorkSessionResponse element, so callers must null-check
     * it before going deeper.
     */
    @Element(name = "OpenWorkSessionResponse", required = false) private OpenCurrentWorkSessionResponseDto response;

    public OpenCurrentWorkSessionResponseDto getResponse() { return response; }
    public void setResponse(OpenCurrentWorkSessionResponseDto response) { this.response = response; }

    @Override
    public String toString() {
        return "OpenCurrentWorkSessionResponseBodyDto{" +
                "response=" + response +
                '}';
    }
}

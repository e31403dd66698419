/*
 * Maps the Body element of the close-session response and holds its
 * CloseCurrentWorkSessionResponse child. The root name has no soap prefix, and strict = false lets
 * the parser skip other children, so a response that lacks that child leaves response null.
 */
package com.mivano.core.models.dtos.xmls.closeCurrentWorkSession;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Body", strict = false)
public class CloseCurrentWorkSessionResponseBodyDto implements Serializable {

    @Element(name = "CloseCurrentWorkSessionResponse", required = false)
    private CloseCurrentWorkSessionResponseDto response;

    public CloseCurrentWorkSessionResponseDto getResponse() {
        return response;
    }

    public void setResponse(CloseCurrentWorkSessionResponseDto response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return "CloseCurrentWorkSessionResponseBodyDto{" +
                "response=" + response +
                '}';
    }
}

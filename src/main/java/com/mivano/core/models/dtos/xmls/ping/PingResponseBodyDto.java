/*
 * Reads the Body of a ping reply and exposes its PingResponse child, which stays null when the
 * reply lacks it. toString nests the child's own text.
 */
package com.mivano.core.models.dtos.xmls.ping;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Body", strict = false)
public class PingResponseBodyDto {

    @Element(name = "PingResponse", required = false)
    public PingResponseDto response;

    public PingResponseDto getResponse() {
        return response;
    }

    public void setResponse(PingResponseDto response) {
        this.response = response;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PingResponseBodyDto{");
        sb.append("response=").append(response);
        sb.append('}');
        return sb.toString();
    }
}

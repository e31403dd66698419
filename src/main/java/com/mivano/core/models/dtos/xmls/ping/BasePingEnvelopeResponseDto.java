package com.mivano.core.models.dtos.xmls.ping;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * SOAP 1.2 envelope of the Ping response, matched by local names. A missing Body
 * leaves body null.
 */
@Root(name = "Envelope", strict = false)
public class BasePingEnvelopeResponseDto {

    @Element(name = "Body", required = false)
    private PingResponseBodyDto body;

    public PingResponseBodyDto getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "BasePingEnvelopeResponseDto{body=" + body + '}';
    }
}

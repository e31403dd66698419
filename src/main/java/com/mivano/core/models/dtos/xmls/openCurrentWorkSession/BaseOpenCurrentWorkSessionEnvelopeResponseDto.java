package com.mivano.core.models.dtos.xmls.openCurrentWorkSession;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * SOAP 1.2 envelope of the OpenWorkSession response, matched by local names. A missing Body
 * leaves body null.
 */
@Root(name = "Envelope", strict = false)
public class BaseOpenCurrentWorkSessionEnvelopeResponseDto {

    @Element(name = "Body", required = false)
    private OpenCurrentWorkSessionResponseBodyDto body;

    public OpenCurrentWorkSessionResponseBodyDto getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "BaseOpenCurrentWorkSessionEnvelopeResponseDto{body=" + body + '}';
    }
}

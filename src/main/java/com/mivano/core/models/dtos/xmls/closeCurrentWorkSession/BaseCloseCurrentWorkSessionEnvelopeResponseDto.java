package com.mivano.core.models.dtos.xmls.closeCurrentWorkSession;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * SOAP 1.2 envelope of the CloseCurrentWorkSession response, matched by local names. A missing Body
 * leaves body null.
 */
@Root(name = "Envelope", strict = false)
public class BaseCloseCurrentWorkSessionEnvelopeResponseDto {

    @Element(name = "Body", required = false)
    private CloseCurrentWorkSessionResponseBodyDto body;

    public CloseCurrentWorkSessionResponseBodyDto getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "BaseCloseCurrentWorkSessionEnvelopeResponseDto{body=" + body + '}';
    }
}

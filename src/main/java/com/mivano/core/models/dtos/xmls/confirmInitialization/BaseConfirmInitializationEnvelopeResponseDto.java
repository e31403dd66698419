package com.mivano.core.models.dtos.xmls.confirmInitialization;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * SOAP 1.2 envelope of the ConfirmInitialization response, matched by local names. A missing Body
 * leaves body null.
 */
@Root(name = "Envelope", strict = false)
public class BaseConfirmInitializationEnvelopeResponseDto {

    @Element(name = "Body", required = false)
    private ConfirmInitializationResponseBodyDto body;

    public ConfirmInitializationResponseBodyDto getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "BaseConfirmInitializationEnvelopeResponseDto{body=" + body + '}';
    }
}

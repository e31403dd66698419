package com.mivano.core.models.dtos.xmls.performInitialization;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * SOAP 1.2 envelope of the PerformInitialization response, matched by local names. A missing Body
 * leaves body null.
 */
@Root(name = "Envelope", strict = false)
public class BasePerformInitializationEnvelopeResponseDto {

    @Element(name = "Body", required = false)
    private PerformInitializationResponseBodyDto body;

    public PerformInitializationResponseBodyDto getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "BasePerformInitializationEnvelopeResponseDto{body=" + body + '}';
    }
}

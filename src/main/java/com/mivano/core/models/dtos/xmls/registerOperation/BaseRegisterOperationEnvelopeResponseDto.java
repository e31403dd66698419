package com.mivano.core.models.dtos.xmls.registerOperation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * SOAP 1.2 envelope of the RegisterOperation response, matched by local names. A missing Body
 * leaves body null.
 */
@Root(name = "Envelope", strict = false)
public class BaseRegisterOperationEnvelopeResponseDto {

    @Element(name = "Body", required = false)
    private RegisterOperationResponseBodyDto body;

    public RegisterOperationResponseBodyDto getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "BaseRegisterOperationEnvelopeResponseDto{body=" + body + '}';
    }
}

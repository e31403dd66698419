/*
 * Reads the Body of a register-operation reply and exposes its RegisterOperationResponse child,
 * which stays null when absent. The class is Serializable, so a whole reply can go through Java
 * serialization, provided the nested response type is serializable too.
 */
package com.mivano.core.models.dtos.xmls.registerOperation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Body", strict = false)
public class RegisterOperationResponseBodyDto implements Serializable {

    @Element(name = "RegisterOperationResponse", required = false)
    private RegisterOperationResponseDto response;

    public RegisterOperationResponseDto getResponse() {
        return response;
    }

    public void setResponse(RegisterOperationResponseDto response) {
        this.response = response;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RegisterOperationResponseBodyDto{");
        sb.append("response=").append(response);
        sb.append('}');
        return sb.toString();
    }
}

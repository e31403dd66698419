/*
 * Builds the soap:Body of a register-operation request around one RegisterOperation element.
 * Unlike the ping body, data starts null and is optional, so it must be set before writing or the
 * body comes out without that element.
 */
package com.mivano.core.models.dtos.xmls.registerOperation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "soap:Body", strict = false)
public class RegisterOperationRequestBodyDto {

    @Element(name = "RegisterOperation", required = false)
    private RegisterOperationRequestDataDto data;

    public RegisterOperationRequestDataDto getData() {
        return data;
    }

    public void setData(RegisterOperationRequestDataDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RegisterOperationRequestBodyDto{");
        sb.append("data=").append(data);
        sb.append('}');
        return sb.toString();
    }
}

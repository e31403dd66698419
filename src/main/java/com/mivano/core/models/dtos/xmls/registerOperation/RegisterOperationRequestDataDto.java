/*
 * Carries the two values of a register-operation call, the client area context and the signed XML
 * request, inside a RegisterOperation element in the NeoFiscal namespace. The constructor sets
 * both at once, and the setters can replace either one later.
 */
package com.mivano.core.models.dtos.xmls.registerOperation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference="NeoFiscal")
@Root(name = "RegisterOperation", strict = false)
public class RegisterOperationRequestDataDto {

    /**
     * required = true makes Simple XML raise an error when writing an instance whose value here is
     * null. The same holds for signedXmlRequest, so both constructor arguments need non-null
     * values.
     */
    @Element(name = "clientAreaContext", required = true)
    private String clientAreaContext;

    @Element(name = "signedXmlRequest", required = true)
    private String signedXmlRequest;

    public RegisterOperationRequestDataDto(String clientAreaContext, String signedXmlRequest) {
        this.clientAreaContext = clientAreaContext;
        this.signedXmlRequest = signedXmlRequest;
    }

    public String getClientAreaContext() {
        return clientAreaContext;
    }

    public String getSignedXmlRequest() {
        return signedXmlRequest;
    }

    public void setClientAreaContext(String clientAreaContext) {
        this.clientAreaContext = clientAreaContext;
    }

    public void setSignedXmlRequest(String signedXmlRequest) {
        this.signedXmlRequest = signedXmlRequest;
    }

    /**
     * Prints the whole signed request text, so this output can be long.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RegisterOperationRequestDataDto{");
        sb.append("clientAreaContext='").append(clientAreaContext).append('\'');
        sb.append(", signedXmlRequest='").append(signedXmlRequest).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

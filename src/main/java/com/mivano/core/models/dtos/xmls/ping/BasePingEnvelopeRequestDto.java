package com.mivano.core.models.dtos.xmls.ping;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * SOAP 1.2 envelope of the Ping request; it declares the soap prefix
 * that soap:Body uses.
 */
@Root(name = "soap:Envelope")
@NamespaceList({
        @Namespace(prefix = "xsi", reference = "http://www.w3.org/2001/XMLSchema-instance"),
        @Namespace(prefix = "xsd", reference = "http://www.w3.org/2001/XMLSchema"),
        @Namespace(prefix = "soap", reference = "http://www.w3.org/2003/05/soap-envelope")
})
public class BasePingEnvelopeRequestDto {

    @Element(name = "soap:Body")
    private PingRequestBodyDto body = new PingRequestBodyDto();
}

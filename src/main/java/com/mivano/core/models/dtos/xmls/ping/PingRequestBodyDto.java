/*
 * Builds the soap:Body of a ping request. The data field starts as an empty Ping element, so a new
 * instance writes a complete body with no setup.
 */
package com.mivano.core.models.dtos.xmls.ping;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "soap:Body", strict = false)
public class PingRequestBodyDto {

    @Element(name = "Ping", required = false)
    private PingRequestDataDto data = new PingRequestDataDto();

    public PingRequestDataDto getData() {
        return data;
    }

    public void setData(PingRequestDataDto data) {
        this.data = data;
    }

}

/*
 * Maps the PingResponse element in the NeoFiscal namespace and exposes its PingResult child as
 * data, which stays null when absent.
 */
package com.mivano.core.models.dtos.xmls.ping;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference="NeoFiscal")
@Root(name = "PingResponse", strict = false)
public class  PingResponseDto {

    @Element(name = "PingResult", required = false)
    public PingResultObjectDto data;

    public PingResultObjectDto getData() {
        return data;
    }

    public void setData(PingResultObjectDto data) {
        this.data = data;
    }

    /**
     * Delegates to PingResultObjectDto.toString, so one call prints the code, the message and the
     * result object.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PingResponseDto{");
        sb.append("data=").append(data);
        sb.append('}');
        return sb.toString();
    }
}

/*
 * Wraps the open-work-session payload as the SOAP body, so serializing an instance emits a
 * soap:Body element whose OpenWorkSession child comes from the nested data object.
 */
package com.mivano.core.models.dtos.xmls.openCurrentWorkSession;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "soap:Body", strict = false)
public class OpenCurrentWorkSessionRequestBodyDto {
    /**
     * While this is null, Simple XML leaves the element out of the output, because it is not
     * required.
     */
    @Element(name = "OpenWorkSession", required = false) private OpenCurrentWorkSessionRequestDataDto data;

    public OpenCurrentWorkSessionRequestDataDto getData() { return data; }
    public void setData(OpenCurrentWorkSessionRequestDataDto data) { this.data = data; }

    @Override
    public String toString() {
        return "OpenCurrentWorkSessionRequestBodyDto{" +
                "data=" + data +
                '}';
    }
}

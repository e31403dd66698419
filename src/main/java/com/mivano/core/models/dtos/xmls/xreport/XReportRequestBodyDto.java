/*
 * Wraps the GetXReport request data under an element named soap:Body for the outgoing SOAP
 * envelope. A null data field is left out when written.
 */
package com.mivano.core.models.dtos.xmls.xreport;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="soap:Body", strict = false)
public class XReportRequestBodyDto {

    @Element(name = "GetXReport", required = false)
    private XReportRequestDataDto data;

    public XReportRequestDataDto getData() {
        return data;
    }

    public void setData(XReportRequestDataDto data) {
        this.data = data;
    }
}

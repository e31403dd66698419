/*
 * Wraps the request payload in a root element whose name is the literal "soap:Body". Because
 * GetFiscalReport is optional, a body with null data is written with no child element.
 */
package com.mivano.core.models.dtos.xmls.fiscalReportRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "soap:Body", strict = false)
public class FiscalReportRequestBodyDto {
    @Element(name = "GetFiscalReport", required = false)
    private FiscalReportRequestDataDto data;

    public FiscalReportRequestDataDto getData() {
        return data;
    }

    public void setData(final FiscalReportRequestDataDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Relies on the payload's own toString, so a null payload prints as "null".
        return new StringBuilder("FiscalReportRequestBodyDto{data=")
                .append(data)
                .append('}')
                .toString();
    }
}

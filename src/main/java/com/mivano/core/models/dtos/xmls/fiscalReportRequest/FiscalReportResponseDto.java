/*
 * Holds the GetFiscalReportResponse element in the "NeoFiscal" namespace, with a single optional
 * GetFiscalReportResult child that is left null when absent.
 */
package com.mivano.core.models.dtos.xmls.fiscalReportRequest;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "GetFiscalReportResponse", strict = false)
@Namespace(reference = "NeoFiscal")
public class FiscalReportResponseDto implements Serializable {

    @Element(name = "GetFiscalReportResult", required = false)
    public FiscalReportResponseDataDto data;

    public FiscalReportResponseDataDto getData() {
        return data;
    }

    public void setData(final FiscalReportResponseDataDto data) {
        this.data = data;
    }
}

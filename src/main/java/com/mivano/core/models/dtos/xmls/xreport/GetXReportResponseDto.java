/*
 * Maps GetXReportResponse, in the NeoFiscal default namespace, as the layer between the SOAP body
 * and GetXReportResult. A reply without GetXReportResult leaves result null.
 */
package com.mivano.core.models.dtos.xmls.xreport;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "NeoFiscal")
@Root(name = "GetXReportResponse", strict = false)
public class GetXReportResponseDto implements Serializable {

    @Element(name = "GetXReportResult", required = false)
    private GetXReportResult result;

    public GetXReportResult getResult() {
        return result;
    }

    public void setResult(GetXReportResult result) {
        this.result = result;
    }
}

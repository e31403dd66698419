/*
 * Reads the GetFiscalReportResult element into a code, a message and an optional result object.
 * Every element is optional, so any field left out of the response stays null. Unknown elements
 * are skipped because strict is false.
 */
package com.mivano.core.models.dtos.xmls.fiscalReportRequest;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "GetFiscalReportResult", strict = false)
public class FiscalReportResponseDataDto implements Serializable {

    @Element(name = "Code", required = false)
    private String code;

    @Element(name = "Message", required = false)
    private String message;

    /**
     * Null when the response carries no ResultObject, so check it before reading the report data.
     */
    @Element(name = "ResultObject", required = false)
    private ResultFiscalReportDataDto resultObject;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultFiscalReportDataDto getResultObject() {
        return resultObject;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setResultObject(final ResultFiscalReportDataDto resultObject) {
        this.resultObject = resultObject;
    }
}

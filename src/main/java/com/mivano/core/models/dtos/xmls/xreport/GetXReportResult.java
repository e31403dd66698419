/*
 * Holds the outcome of an X report call: a Code and Message pair, plus the report data as an
 * XReportResultObjectDto.
 */
package com.mivano.core.models.dtos.xmls.xreport;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "GetXReportResult", strict = false)
public class GetXReportResult implements Serializable {

    @Element(name = "Code", required = false)
    private String code;

    @Element(name = "Message", required = false)
    private String message;

    /**
     * All three elements are optional, so callers must expect null in any of them. For example, a
     * reply carrying only Code and Message leaves resultObject null.
     */
    @Element(name = "ResultObject", required = false)
    private XReportResultObjectDto resultObject;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public XReportResultObjectDto getResultObject() {
        return resultObject;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultObject(XReportResultObjectDto resultObject) {
        this.resultObject = resultObject;
    }
}

/*
 * Gives a response element its three common children, Code, Message and ResultObject, bound by
 * Simple XML through the field annotations. All three are optional, so any child the XML omits
 * stays null, and callers must check for null before use.
 */
package com.mivano.core.models.dtos.xmls.base;

import com.mivano.core.models.dtos.xmls.ResultObjectDataDto;

import org.simpleframework.xml.Element;

public class BaseResultObjectDto {

    @Element(name = "Code", required = false)
    private String code;

    @Element(name = "Message", required = false)
    private String message;

    @Element(name = "ResultObject", required = false)
    private ResultObjectDataDto resultObject;

    public String getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public ResultObjectDataDto getResultObject() {
        return this.resultObject;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultObject(ResultObjectDataDto resultObject) {
        this.resultObject = resultObject;
    }
}

/*
 * Carries the result of the close-session call, its Code, Message and a typed ResultObject, as
 * read by Simple XML. Every element is optional and stays null when absent, and toString prints
 * all three, using the nested object's own text.
 */
package com.mivano.core.models.dtos.xmls.closeCurrentWorkSession;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "CloseCurrentWorkSessionResult", strict = false)
public class CloseCurrentWorkSessionResponseDataDto implements Serializable {

    @Element(name = "Code", required = false)
    private String code;

    @Element(name = "Message", required = false)
    private String message;

    /**
     * Unlike BaseResultObjectDto, the result object here is typed to the close-session view, so
     * the parser builds a CloseCurrentWorkSessionResultObjectDto directly.
     */
    @Element(name = "ResultObject", required = false)
    private CloseCurrentWorkSessionResultObjectDto resultObject;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public CloseCurrentWorkSessionResultObjectDto getResultObject() {
        return resultObject;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultObject(CloseCurrentWorkSessionResultObjectDto resultObject) {
        this.resultObject = resultObject;
    }

    @Override
    public String toString() {
        return "CloseCurrentWorkSessionResponseDataDto{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", resultObject=" + resultObject +
                '}';
    }
}

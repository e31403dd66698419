/*
 * Holds the OpenWorkSessionResult part of the reply: a status code, a message and an optional
 * result object with session details. Every element is optional, so any field may be null after
 * parsing.
 */
package com.mivano.core.models.dtos.xmls.openCurrentWorkSession;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "OpenWorkSessionResult", strict = false)
public class OpenCurrentWorkSessionResponseDataDto implements Serializable {
    /**
     * The code is kept as text, so callers compare strings and an unexpected value causes no
     * number-parse error.
     */
    @Element(name = "Code", required = false) private String code;
    @Element(name = "Message", required = false) private String message;
    /**
     * Parsed into OpenCurrentWorkSessionResultObjectDto, and null when the element is absent.
     */
    @Element(name = "ResultObject", required = false) private OpenCurrentWorkSessionResultObjectDto resultObject;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public OpenCurrentWorkSessionResultObjectDto getResultObject() { return resultObject; }

    public void setCode(String code) { this.code = code; }
    public void setMessage(String message) { this.message = message; }
    public void setResultObject(OpenCurrentWorkSessionResultObjectDto resultObject) { this.resultObject = resultObject; }

    @Override
    public String toString() {
        return "OpenCurrentWorkSessionResponseDataDto{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", resultObject=" + resultObject +
                '}';
    }
}

/*
 * Holds the PingResult of a ping reply: a Code and a Message as plain strings, plus an optional
 * ResultObject child. All three are optional, so any of them can be null after reading. toString
 * prints them in that order, and a null value prints as the word null.
 */
package com.mivano.core.models.dtos.xmls.ping;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PingResult", strict = false)
public class PingResultObjectDto {
    @Element(name = "Code", required = false)
    private String code;

    @Element(name = "Message", required = false)
    private String message;

    /**
     * An absent ResultObject leaves this null, so callers must check it before reading its fields.
     */
    @Element(name = "ResultObject", required = false)
    private PingResultObjectDataDto resultObject;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public PingResultObjectDataDto getResultObject() {
        return resultObject;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultObject(PingResultObjectDataDto resultObject) {
        this.resultObject = resultObject;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PingResultObjectDto{");
        sb.append("code='").append(code).append('\'');
        sb.append(", message='").append(message).append('\'');
        sb.append(", resultObject=").append(resultObject);
        sb.append('}');
        return sb.toString();
    }
}

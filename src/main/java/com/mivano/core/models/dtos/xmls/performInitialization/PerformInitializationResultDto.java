/*
 * Status of the initialization call: a code, a message and a PerformResultObjectDto with the
 * returned data. All three are optional and may be null after parsing.
 */
package com.mivano.core.models.dtos.xmls.performInitialization;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PerformInitializationResult", strict = false)
public class PerformInitializationResultDto implements Serializable {

    /**
     * The code and message are plain strings, and nothing here checks their values.
     */
    @Element(name = "Code", required = false) private String code;
    @Element(name = "Message", required = false) private String message;
    /**
     * Null when the reply has no ResultObject element.
     */
    @Element(name = "ResultObject", required = false) private PerformResultObjectDto resultObject;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public PerformResultObjectDto getResultObject() { return resultObject; }

    public void setCode(String code) { this.code = code; }
    public void setMessage(String message) { this.message = message; }
    public void setResultObject(PerformResultObjectDto resultObject) { this.resultObject = resultObject; }

    @Override
    public String toString() {
        return "PerformInitializationResultDto{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", resultObject=" + resultObject +
                '}';
    }
}

/*
 * Wraps a RegisterOperationResult reply as a Code, a Message and an optional ResultObject read
 * into IncomeOperationResultObjectDataDto. Simple XML builds it through the no-argument
 * constructor and fills the fields from the annotations. The three-argument constructor lets code
 * build the same result directly. RegisterOperationDataDto maps the same element name with a
 * different ResultObject type.
 */
package com.mivano.core.models.dtos.xmls.registerOperation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RegisterOperationResult", strict = false)
public class IncomeOperationResultObjectDto implements Serializable {

    @Element(name = "Code", required = false)
    private String code;

    @Element(name = "Message", required = false)
    private String message;

    @Element(name = "ResultObject", required = false)
    private IncomeOperationResultObjectDataDto resultObject;

    /**
     * Simple XML needs this constructor: it creates the instance first and then sets the fields
     * from the reply.
     */
    public IncomeOperationResultObjectDto() {
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public IncomeOperationResultObjectDataDto getResultObject() {
        return resultObject;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultObject(IncomeOperationResultObjectDataDto resultObject) {
        this.resultObject = resultObject;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("IncomeOperationResultObjectDto{");
        sb.append("code='").append(code).append('\'');
        sb.append(", message='").append(message).append('\'');
        sb.append(", resultObject=").append(resultObject);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Stores the given values as they are, with no checks, so null arguments give the same state
     * as missing elements.
     */
    public IncomeOperationResultObjectDto(String code, String message, IncomeOperationResultObjectDataDto resultObject) {
        this.code = code;
        this.message = message;
        this.resultObject = resultObject;
    }
}

/*
 * Maps a RegisterOperationResult element as a Code, a Message and an optional ResultObject read
 * into ResultObjectDataDto. It binds the same element name as IncomeOperationResultObjectDto,
 * which reads ResultObject into IncomeOperationResultObjectDataDto instead. The class used to read
 * the element therefore decides which result shape gets filled.
 */
package com.mivano.core.models.dtos.xmls.registerOperation;

import com.mivano.core.models.dtos.xmls.ResultObjectDataDto;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="RegisterOperationResult", strict = false)
public class RegisterOperationDataDto {

    @Element(name = "Code", required = false)
    private String code;

    @Element(name = "Message", required = false)
    private String message;

    @Element(name = "ResultObject", required = false)
    private ResultObjectDataDto resultObject;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultObjectDataDto getResultObject() {
        return resultObject;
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

/*
 * Holds the ConfirmInitializationResult element: a Code and a Message as text, and a nested
 * ResultObject read into ResultObjectDataDto. All three are optional, so callers must expect null
 * in any of them.
 */
package com.mivano.core.models.dtos.xmls.confirmInitialization;

import com.mivano.core.models.dtos.xmls.ResultObjectDataDto;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict set to false, result elements beyond Code, Message and ResultObject are ignored.
 */
@Root(name = "ConfirmInitializationResult", strict = false)
public class ConfirmInitializationResponseDataDto {

    /**
     * =========================================================================
     * FIELDS
     * =========================================================================
     */

    @Element(name = "Code", required = false)
    private String code;

    @Element(name = "Message", required = false)
    private String message;

    /**
     * The nested object is mapped by ResultObjectDataDto. When the element is missing, this field
     * is null, so check Code or null before reading from it.
     */
    @Element(name = "ResultObject", required = false)
    private ResultObjectDataDto resultObject;

    /**
     * =========================================================================
     * GETTERS
     * =========================================================================
     */

    public String getCode() {
        // The code is kept as a String, not a number, so comparisons must be made against text
        // values.
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultObjectDataDto getResultObject() {
        return resultObject;
    }

    /**
     * =========================================================================
     * SETTERS
     * =========================================================================
     */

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

/*
 * Wraps the CloseCurrentWorkSession request data as the child of a soap:Body element for Simple
 * XML; the prefixed root name is written literally, and toString prints the nested data through
 * that object's own toString.
 */
package com.mivano.core.models.dtos.xmls.closeCurrentWorkSession;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "soap:Body", strict = false)
public class CloseCurrentWorkSessionRequestBodyDto {

    @Element(name = "CloseCurrentWorkSession", required = false)
    private CloseCurrentWorkSessionRequestDataDto data;

    public CloseCurrentWorkSessionRequestDataDto getData() {
        return data;
    }

    public void setData(CloseCurrentWorkSessionRequestDataDto data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CloseCurrentWorkSessionRequestBodyDto{" +
                "data=" + data +
                '}';
    }
}

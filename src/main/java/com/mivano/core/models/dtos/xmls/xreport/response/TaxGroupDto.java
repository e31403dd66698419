/*
 * Describes a tax group as one XML element: a numeric code, a TaxType enum, a display name and a
 * one-character literal. A percent value is also kept on the object but is not part of the XML.
 */
package com.mivano.core.models.dtos.xmls.xreport.response;

import com.mivano.core.models.enums.TaxType;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "TaxGroup", strict = false)
public class TaxGroupDto implements Serializable {
    @Element(name = "Code", required = false)
    private int code;
    /**
     * Simple XML writes an enum element using its constant name, so renaming a TaxType constant
     * changes the XML it produces and accepts.
     */
    @Element(name = "Type", required = false)
    private TaxType type;
    @Element(name = "Name", required = false)
    private  String name;

    /**
     * Has no annotation, so it is neither written nor read. After reading XML it stays 0 until
     * setPercent is called.
     */
    private int percent;

    @Element(name = "TaxLiteral", required = false)
    private  char taxLiteral;

    /**
     * Needed so the serializer can create an instance before filling its annotated fields.
     */
    public TaxGroupDto(){}

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getPercent() {
        return percent;
    }

    public char getTaxLiteral() {
        return taxLiteral;
    }

    public TaxType getType() {
        return type;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setTaxLiteral(char taxLiteral) {
        this.taxLiteral = taxLiteral;
    }

    public void setType(TaxType type) {
        this.type = type;
    }
    public TaxGroupDto (int code, TaxType type, String name, int percent, char taxLiteral){
        this.code = code;
        this.type = type;
        this.name = name;
        this.percent = percent;
        this.taxLiteral = taxLiteral;
    }
}

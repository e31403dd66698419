/*
 * Describes the work session the reply reports as opened: the cash desk code, session number,
 * opening and request times, a synchronization flag and an xsi:type attribute. When parsing,
 * Simple XML fills it through the no-argument constructor and field access. The full constructor
 * lets code build the same view locally.
 */
package com.mivano.core.models.dtos.xmls.openCurrentWorkSession;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ResultObject", strict = false)
public class OpenCurrentWorkSessionResultObjectDto implements Serializable {

    /**
     * Defaults to OpenWorkSessionView, so a parsed reply without the attribute keeps that value
     * and a locally built instance writes it out. The xsi prefix is part of the literal name, and
     * this class declares no namespace for it.
     */
    @Attribute(name = "xsi:type", required = false) public String type = "OpenWorkSessionView";
    @Element(name = "KKMCashDeskCode", required = false) private String kkmCashDeskCode;
    /**
     * Primitive long, so a missing Number leaves 0, which cannot be told apart from a real zero.
     */
    @Element(name = "Number", required = false) private long number;
    @Element(name = "OpeningDateTime", required = false) private String openingDateTime;
    @Element(name = "OpeningRequestDateTime", required = false) private String openingRequestDateTime;
    /**
     * Primitive boolean, so it reads false when the element is absent.
     */
    @Element(name = "IsOpeningSynchronized", required = false) private boolean isOpeningSynchronized;

    /**
     * Simple XML uses this constructor to create the object before it injects the parsed fields.
     */
    public OpenCurrentWorkSessionResultObjectDto() {}

    public OpenCurrentWorkSessionResultObjectDto(
            String kkmCashDeskCode,
            long number,
            String openingDateTime,
            String openingRequestDateTime,
            boolean isOpeningSynchronized
    ) {
        this.kkmCashDeskCode = kkmCashDeskCode;
        this.number = number;
        this.openingDateTime = openingDateTime;
        this.openingRequestDateTime = openingRequestDateTime;
        this.isOpeningSynchronized = isOpeningSynchronized;
    }

    public String getKkmCashDeskCode() { return kkmCashDeskCode; }
    public long getNumber() { return number; }
    public String getOpeningDateTime() { return openingDateTime; }
    public String getOpeningRequestDateTime() { return openingRequestDateTime; }
    public String getType() { return type; }
    public boolean isOpeningSynchronized() { return isOpeningSynchronized; }

    public void setKkmCashDeskCode(String kkmCashDeskCode) { this.kkmCashDeskCode = kkmCashDeskCode; }
    public void setNumber(long number) { this.number = number; }
    public void setOpeningDateTime(String openingDateTime) { this.openingDateTime = openingDateTime; }
    public void setOpeningRequestDateTime(String openingRequestDateTime) { this.openingRequestDateTime = openingRequestDateTime; }
    /**
     * The setter name drops the is prefix to pair with the isOpeningSynchronized getter, and it
     * writes the same field.
     */
    public void setOpeningSynchronized(boolean OpeningSynchronized) { isOpeningSynchronized = OpeningSynchronized; }
    public void setType(String type) { this.type = type; }

    @Override
    public String toString() {
        return "OpenCurrentWorkSessionResultObjectDto{" +
                "type='" + type + '\'' +
                ", kkmCashDeskCode='" + kkmCashDeskCode + '\'' +
                ", number=" + number +
                ", openingDateTime='" + openingDateTime + '\'' +
                ", openingRequestDateTime='" + openingRequestDateTime + '\'' +
                ", isOpeningSynchronized=" + isOpeningSynchronized +
                '}';
    }
}

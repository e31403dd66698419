/*
 * Describes the work session that the close call reports on: desk code, session number, opening,
 * closure and closure request times, a synchronization flag and an optional Z report, as read by
 * Simple XML. Strings stay null when their element is missing, while the number reads as 0 and the
 * flag as false, so those defaults look the same as real values.
 */
package com.mivano.core.models.dtos.xmls.closeCurrentWorkSession;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ResultObject", strict = false)
public class CloseCurrentWorkSessionResultObjectDto implements Serializable {

    @Element(name = "ZReport", required = false)
    private ZReportResultObjectDto ZReport;

    /**
     * Bound as an attribute, not an element. If the XML omits xsi:type, the field keeps the
     * CloseWorkSessionView preset, and on writing that preset is emitted unless a setter replaced
     * it.
     */
    @Attribute(name = "xsi:type", required = false)
    public String type = "CloseWorkSessionView";

    @Element(name = "KKMCashDeskCode", required = false)
    private String kkmCashDeskCode;

    /**
     * A primitive long, so an absent Number cannot be told apart from a session numbered 0.
     */
    @Element(name = "Number", required = false)
    private long number;

    /**
     * Times are kept as the raw strings from the XML with no parsing, so their format is whatever
     * the server sends.
     */
    @Element(name = "OpeningDateTime", required = false)
    private String openingDateTime;

    @Element(name = "ClosureDateTime", required = false)
    private String closureDateTime;

    @Element(name = "ClosureRequestDateTime", required = false)
    private String closureRequestDateTime;

    @Element(name = "IsClosureSynchronized", required = false)
    private boolean isClosureSynchronized;

    public String getClosureDateTime() {
        return closureDateTime;
    }

    public String getClosureRequestDateTime() {
        return closureRequestDateTime;
    }

    public String getKkmCashDeskCode() {
        return kkmCashDeskCode;
    }

    public long getNumber() {
        return number;
    }

    public String getOpeningDateTime() {
        return openingDateTime;
    }

    public String getType() {
        return type;
    }

    public ZReportResultObjectDto getZReport() {
        return ZReport;
    }

    /**
     * The boolean accessor pair drops the is prefix in the setter name. Binding works through the
     * field annotation, so these method names do not affect parsing.
     */
    public boolean isClosureSynchronized() {
        return isClosureSynchronized;
    }

    public void setClosureDateTime(String closureDateTime) {
        this.closureDateTime = closureDateTime;
    }

    public void setClosureRequestDateTime(String closureRequestDateTime) {
        this.closureRequestDateTime = closureRequestDateTime;
    }

    public void setClosureSynchronized(boolean closureSynchronized) {
        isClosureSynchronized = closureSynchronized;
    }

    public void setKkmCashDeskCode(String kkmCashDeskCode) {
        this.kkmCashDeskCode = kkmCashDeskCode;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public void setOpeningDateTime(String openingDateTime) {
        this.openingDateTime = openingDateTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setZReport(ZReportResultObjectDto ZReport) {
        this.ZReport = ZReport;
    }

    /**
     * ZReport is printed last through its own toString; a null report appears as the text null.
     */
    @Override
    public String toString() {
        return "CloseCurrentWorkSessionResultObjectDto{" +
                "type='" + type + '\'' +
                ", kkmCashDeskCode='" + kkmCashDeskCode + '\'' +
                ", number=" + number +
                ", openingDateTime='" + openingDateTime + '\'' +
                ", closureDateTime='" + closureDateTime + '\'' +
                ", closureRequestDateTime='" + closureRequestDateTime + '\'' +
                ", isClosureSynchronized=" + isClosureSynchronized +
                ", ZReport=" + ZReport +
                '}';
    }
}

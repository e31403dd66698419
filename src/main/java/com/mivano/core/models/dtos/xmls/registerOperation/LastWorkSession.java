/*
 * Maps a LastWorkSession element to five optional strings, with the dates and the session number
 * kept as raw text. The accessors only pass values through, and the non-strict root skips unmapped
 * elements.
 */
package com.mivano.core.models.dtos.xmls.registerOperation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "LastWorkSession", strict = false)
public class LastWorkSession implements Serializable {
    /**
     * Bound to an element spelled openingDateTime, with a lower-case first letter, unlike the
     * capitalised names beside it. Simple XML matches element names exactly, so an OpeningDateTime
     * element would not fill this field.
     */
    @Element(name = "openingDateTime", required = false)
    private String OpeningDateTime;

    @Element(name = "ClosureDateTime", required = false)
    private String closureDateTime;

    @Element(name = "KKMCashDeskCode", required = false)
    private String kkmCashDeskCode;

    /**
     * The session number stays a string, so no numeric parsing or range check happens on read.
     */
    @Element(name = "Number", required = false)
    private String number;

    @Element(name = "RequestForClosingDateTime", required = false)
    private String requestForClosingDateTime;

    public String getClosureDateTime() {
        return closureDateTime;
    }

    public String getKkmCashDeskCode() {
        return kkmCashDeskCode;
    }

    public String getNumber() {
        return number;
    }

    public String getOpeningDateTime() {
        return OpeningDateTime;
    }

    public String getRequestForClosingDateTime() {
        return requestForClosingDateTime;
    }

    public void setClosureDateTime(String closureDateTime) {
        this.closureDateTime = closureDateTime;
    }

    public void setKkmCashDeskCode(String kkmCashDeskCode) {
        this.kkmCashDeskCode = kkmCashDeskCode;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOpeningDateTime(String openingDateTime) {
        OpeningDateTime = openingDateTime;
    }

    public void setRequestForClosingDateTime(String requestForClosingDateTime) {
        this.requestForClosingDateTime = requestForClosingDateTime;
    }
}

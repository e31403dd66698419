/*
 * Models a FiscalReportRequest root element with an initialization token, the cashier context, an
 * optional hardware footprint and an optional signing time. The constructor fills the first three
 * values, while signingDateTime stays null until setSigningDateTime is called. The two optional
 * elements are left out of the XML while they are null. The time type is the threetenbp
 * LocalDateTime, not java.time.
 */
package com.mivano.core.models.dtos.xmls.fiscalReportRequest;

import org.threeten.bp.LocalDateTime;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "FiscalReportRequest", strict = false)
public class FiscalReportRequestDto {
    /**
     * Not set by the constructor and marked optional, so a request built without calling the
     * setter has no SigningDateTime element.
     */
    @Element(name = "SigningDateTime", required = false)
    public LocalDateTime signingDateTime;

    @Element(name = "InitializationToken", required = true)
    public String initializationToken;

    @Element(name = "ContextCashier", required = true)
    public String contextCashier;

    /**
     * A boxed Integer so that null can mean "absent", which drops the element because it is
     * optional.
     */
    @Element(name = "HardwareFootprint", required = false)
    public Integer hardwareFootprint;

    /**
     * Accepts null for hardwareFootprint, but the two required strings should be non-null before
     * writing.
     */
    public FiscalReportRequestDto(String initializationToken, String contextCashier, Integer hardwareFootprint) {
        this.initializationToken = initializationToken;
        this.contextCashier = contextCashier;
        this.hardwareFootprint = hardwareFootprint;
    }

    public String getContextCashier() {
        return contextCashier;
    }

    public Integer getHardwareFootprint() {
        return hardwareFootprint;
    }

    public String getInitializationToken() {
        return initializationToken;
    }

    public LocalDateTime getSigningDateTime() {
        return signingDateTime;
    }

    public void setContextCashier(String contextCashier) {
        this.contextCashier = contextCashier;
    }

    public void setHardwareFootprint(Integer hardwareFootprint) {
        this.hardwareFootprint = hardwareFootprint;
    }

    public void setInitializationToken(String initializationToken) {
        this.initializationToken = initializationToken;
    }

    public void setSigningDateTime(LocalDateTime signingDateTime) {
        this.signingDateTime = signingDateTime;
    }
}

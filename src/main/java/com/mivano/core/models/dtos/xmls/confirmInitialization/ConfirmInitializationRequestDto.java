/*
 * Models the ConfirmInitializationRequest XML document. It carries an initialization token, a
 * cashier context string, an optional hardware footprint and an optional signing time. The fields
 * are public and also have getters and setters, so they can be changed either way.
 */
package com.mivano.core.models.dtos.xmls.confirmInitialization;

import org.threeten.bp.LocalDateTime;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict set to false, elements in the input that have no matching field are ignored.
 */
@Root(name = "ConfirmInitializationRequest", strict = false)
public class ConfirmInitializationRequestDto {

    /**
     * The context1C argument is stored as contextCashier. signingDateTime is not set here and
     * stays null until setSigningDateTime is called. There is no no-argument constructor.
     */
    public ConfirmInitializationRequestDto(String initToken, String context1C, Integer hardwareFootprint) {
        this.initializationToken = initToken;
        this.contextCashier = context1C;
        this.hardwareFootprint = hardwareFootprint;
    }

    /**
     * =========================================================================
     * FIELDS
     * =========================================================================
     */

    @Element(name = "SigningDateTime", required = false)
    public LocalDateTime signingDateTime;

    /**
     * This is a required element, so writing with a null token makes Simple fail instead of
     * leaving the element out.
     */
    @Element(name = "InitializationToken", required = true)
    public String initializationToken;

    /**
     * This element is required too, so a null context blocks serialization in the same way.
     */
    @Element(name = "ContextCashier", required = true)
    public String contextCashier;

    /**
     * This is a boxed Integer, so it can be null. Because the element is optional, a null
     * footprint is simply left out of the output.
     */
    @Element(name = "HardwareFootprint", required = false)
    public Integer hardwareFootprint;

    /**
     * =========================================================================
     * GETTERS
     * =========================================================================
     */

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

    /**
     * =========================================================================
     * SETTERS
     * =========================================================================
     */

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

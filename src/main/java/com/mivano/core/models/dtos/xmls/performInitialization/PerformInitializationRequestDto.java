/*
 * Inner initialization request built from an initialization token and a cashier name. The token
 * and cashier are required elements, while the revision and signing time are optional and start
 * null.
 */
package com.mivano.core.models.dtos.xmls.performInitialization;

import org.threeten.bp.LocalDateTime;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PerformInitializationRequest", strict = false)
public class PerformInitializationRequestDto {

    /**
     * Boxed Integer, so an unset revision stays null and is left out of the output.
     */
    @Element(name = "Revision", required = false) public Integer revision;
    /**
     * LocalDateTime carries no zone or offset, unlike the formatted time strings in the
     * open-session request. It stays null unless it is set.
     */
    @Element(name = "SigningDateTime", required = false) public LocalDateTime signingDateTime;
    @Element(name = "InitializationToken", required = true) public String initializationToken;
    @Element(name = "ContextCashier", required = true) public String contextCashier;


    /**
     * Leaves revision and signingDateTime null, so set them before serializing if they must
     * appear.
     */
    public PerformInitializationRequestDto(String initToken, String cashierName) {
        this.initializationToken = initToken;
        this.contextCashier = cashierName;
    }

    public String getContextCashier() { return contextCashier; }
    public String getInitializationToken() { return initializationToken; }
    public Integer getRevision() { return revision; }
    public LocalDateTime getSigningDateTime() { return signingDateTime; }

    public void setContextCashier(String contextCashier) { this.contextCashier = contextCashier; }
    public void setInitializationToken(String initializationToken) { this.initializationToken = initializationToken; }
    public void setRevision(Integer revision) { this.revision = revision; }
    public void setSigningDateTime(LocalDateTime signingDateTime) { this.signingDateTime = signingDateTime; }
}

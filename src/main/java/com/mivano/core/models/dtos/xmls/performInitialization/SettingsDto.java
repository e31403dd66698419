/*
 * Maps the Settings element of an initialization reply to two optional values, both kept as raw
 * strings. The non-strict root skips any other setting elements the reply carries.
 */
package com.mivano.core.models.dtos.xmls.performInitialization;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Settings", strict = false)
public class SettingsDto implements Serializable {
    @Element(name = "AllowedOfflinePeriod", required = false)
    private String allowedOfflinePeriod;
    /**
     * Bound to DocumentVerificationUrlTemplate by the annotation, whatever the field is called, so
     * renaming the field or its accessors changes nothing in the XML.
     */
    @Element(name = "DocumentVerificationUrlTemplate", required = false)
    private String ofdUrl;

    public String getAllowedOfflinePeriod() {
        return allowedOfflinePeriod;
    }

    public String getOfdUrl() {
        return ofdUrl;
    }

    public void setAllowedOfflinePeriod(String allowedOfflinePeriod) {
        this.allowedOfflinePeriod = allowedOfflinePeriod;
    }

    public void setOfdUrl(String ofdUrl) {
        this.ofdUrl = ofdUrl;
    }
}

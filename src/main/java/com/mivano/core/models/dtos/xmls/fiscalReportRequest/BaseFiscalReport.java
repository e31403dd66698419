/*
 * Holds the five string elements that every fiscal report request shares; the concrete request
 * classes extend it, add their own range elements and supply the root element name. Simple XML
 * maps each field by the name in its annotation, not by the Java field name. Every element is
 * marked required, so each value should be set before the object is written and must be present
 * when it is read. Callers can use the public fields directly or the accessor pairs, which read
 * and write the same fields.
 */
package com.mivano.core.models.dtos.xmls.fiscalReportRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;

/**
 * Declares the xsi and xsd prefixes on the serialized root element but does not qualify any
 * element with them, so the child elements stay unqualified.
 */
@NamespaceList({
        @Namespace(prefix = "xsi", reference = "http://www.w3.org/2001/XMLSchema-instance"),
        @Namespace(prefix = "xsd", reference = "http://www.w3.org/2001/XMLSchema")
})
public class BaseFiscalReport {

    @Element(name = "ContextCashier", required = true)
    public String ContextCashier;

    @Element(name = "CreationDateTime", required = true)
    public String CreationDateTime;

    @Element(name = "ReportLanguage", required = true)
    public String ReportLanguage;

    @Element(name = "SigningDateTime", required = true)
    public String SigningDateTime;

    // The Java field is lower camel case, unlike its siblings, but the XML name still comes from
    // the annotation, so it is written as KKMCashDeskCode.
    @Element(name = "KKMCashDeskCode", required = true)
    public String kkmCashDeskCode;

    public String getContextCashier() {
        return ContextCashier;
    }

    public String getCreationDateTime() {
        return CreationDateTime;
    }

    public String getKkmCashDeskCode() {
        return kkmCashDeskCode;
    }

    public String getReportLanguage() {
        return ReportLanguage;
    }

    public String getSigningDateTime() {
        return SigningDateTime;
    }

    public void setContextCashier(String contextCashier) {
        ContextCashier = contextCashier;
    }

    public void setCreationDateTime(String creationDateTime) {
        CreationDateTime = creationDateTime;
    }

    public void setKkmCashDeskCode(String kkmCashDeskCode) {
        this.kkmCashDeskCode = kkmCashDeskCode;
    }

    public void setReportLanguage(String reportLanguage) {
        ReportLanguage = reportLanguage;
    }

    public void setSigningDateTime(String signingDateTime) {
        SigningDateTime = signingDateTime;
    }
}

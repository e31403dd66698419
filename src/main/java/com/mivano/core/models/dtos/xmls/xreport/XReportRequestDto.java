/*
 * Builds the XReportRequest document, with the xsi and xsd prefixes declared on its root. Every
 * element is filled at construction: the cash desk code and cashier come from the caller, the
 * language is fixed, and the creation time is stamped from the current clock.
 */
package com.mivano.core.models.dtos.xmls.xreport;

import android.annotation.SuppressLint;

import app.prefs.Prefs;

import java.text.SimpleDateFormat;

import org.joda.time.DateTimeZone;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@Root(strict=false, name = "XReportRequest")
@NamespaceList({
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema-instance", prefix = "xsi"),
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema", prefix = "xsd")
})
public class XReportRequestDto {

    // These four elements keep the default required=true, so each must be non-null when the
    // document is written.
    @Element(name = "KKMCashDeskCode")
    public String kkmCashDeskCode;

    @Element(name = "ReportLanguage")
    public String reportLanguage;

    @Element(name = "ContextCashier")
    public String contextCashier;

    // Named signingDateTime but written as CreationDateTime. It holds the moment the object was
    // built, not when it is sent.
    @Element(name = "CreationDateTime")
    public String signingDateTime;


    public XReportRequestDto(String kkmCashDeskCode, String contextUser) {
        this.kkmCashDeskCode = kkmCashDeskCode;
        this.reportLanguage = "RUS";
        this.contextCashier = contextUser;
        // The timestamp is taken once here. Reusing the object later keeps this first time unless
        // setSigningDateTime replaces it.
        this.signingDateTime = getCurrentDateTime();
    }

    // A new SimpleDateFormat is made per call, so this class, which is not thread-safe, is never
    // shared. The pattern writes day.month.year, 24-hour time with milliseconds after a comma, the
    // literal GMT, then the +HHMM offset. For example, a six-hour offset ends the text with
    // GMT+0600.
    @SuppressLint("SimpleDateFormat")
    private String getCurrentDateTime() {
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("dd.MM.yyyy HH:mm:ss,SSS 'GMT'Z");
        // The zone is fixed to Asia/Bishkek, converting Joda's zone to a java.util.TimeZone. This
        // makes the text independent of the device's own zone.
        simpleDateFormat.setTimeZone(
                DateTimeZone.forID("Asia/Bishkek").toTimeZone()
        );
        return simpleDateFormat.format(Prefs.now().toDate());
    }

    public String getContextCashier() {
        return contextCashier;
    }

    public String getKkmCashDeskCode() {
        return kkmCashDeskCode;
    }

    public String getReportLanguage() {
        return reportLanguage;
    }

    public String getSigningDateTime() {
        return signingDateTime;
    }

    public void setContextCashier(String contextCashier) {
        this.contextCashier = contextCashier;
    }

    public void setKkmCashDeskCode(String kkmCashDeskCode) {
        this.kkmCashDeskCode = kkmCashDeskCode;
    }

    public void setReportLanguage(String reportLanguage) {
        this.reportLanguage = reportLanguage;
    }

    public void setSigningDateTime(String signingDateTime) {
        this.signingDateTime = signingDateTime;
    }
}

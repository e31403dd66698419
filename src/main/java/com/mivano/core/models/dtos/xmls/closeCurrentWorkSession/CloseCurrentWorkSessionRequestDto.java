/*
 * Builds the WorkSessionClosingRequest document that names the cash desk and the cashier closing a
 * work session. The constructor also fills in the report language and two timestamps, so a new
 * instance is ready for Simple XML to serialize without further setter calls. The timestamps come
 * from the clock that Prefs.now() reads, formatted for the Asia/Bishkek time zone.
 */
package com.mivano.core.models.dtos.xmls.closeCurrentWorkSession;

import android.annotation.SuppressLint;

import app.prefs.Prefs;

import java.text.SimpleDateFormat;

import org.joda.time.DateTimeZone;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "WorkSessionClosingRequest", strict = false)
public class CloseCurrentWorkSessionRequestDto {

    @Element(name = "KKMCashDeskCode", required = true)
    public String kkmCashDeskCode;

    @Element(name = "ContextCashier", required = true)
    public String contextCashier;

    @Element(name = "ReportLanguage", required = true)
    public String reportLanguage;

    @Element(name = "SigningDateTime", required = true)
    public String signingDateTime;

    @Element(name = "ClosureDateTime", required = true)
    public String closureDateTime;

    public CloseCurrentWorkSessionRequestDto(String kkmCashDeskCode, String contextCashier) {
        this.kkmCashDeskCode = kkmCashDeskCode;
        this.contextCashier = contextCashier;
        // The report language is fixed at construction; only setReportLanguage changes it
        // afterwards.
        this.reportLanguage = "RUS";
        // Each field gets its own call, so the two times can differ by the milliseconds that pass
        // between the calls.
        this.signingDateTime = getCurrentDateTime();
        this.closureDateTime = getCurrentDateTime();
    }

    @SuppressLint("SimpleDateFormat")
    private String getCurrentDateTime() {
        // The pattern gives day.month.year, 24-hour time with milliseconds after a comma, then the
        // literal GMT and the zone offset, for example GMT+0600 for Bishkek. A new formatter is
        // built on every call, so no SimpleDateFormat instance is shared between threads.
        SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss,SSS 'GMT'Z");
        // Joda resolves the zone ID and converts it to a java.util.TimeZone, so the output does
        // not depend on the device's own zone setting.
        f.setTimeZone(DateTimeZone.forID("Asia/Bishkek").toTimeZone());
        return f.format(Prefs.now().toDate());
    }

    public String getClosureDateTime() {
        return closureDateTime;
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

    public void setClosureDateTime(String closureDateTime) {
        this.closureDateTime = closureDateTime;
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

/*
 * Builds the inner open-work-session request from a cash register number and a cashier name, and
 * stamps the signing and opening times at construction. The constructor fills all four required
 * elements, so a freshly built instance serializes with no missing fields. Both time strings come
 * from getCurrentDateTime, which formats the app clock from Prefs.now in a fixed zone.
 */
package com.mivano.core.models.dtos.xmls.openCurrentWorkSession;

import android.annotation.SuppressLint;

import app.prefs.Prefs;

import java.text.SimpleDateFormat;

import org.joda.time.DateTimeZone;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@NamespaceList({
        @Namespace(prefix = "xsd", reference = "http://www.w3.org/2001/XMLSchema-instance")
})
@Root(name = "OpenWorkSessionRequest", strict = false)
public class OpenCurrentWorkSessionRequestDto {

    @Element(name = "KKMCashDeskCode", required = true) public String kkmCashDeskCode;
    @Element(name = "ContextCashier", required = true) public String contextCashier;
    @Element(name = "SigningDateTime", required = true) public String signingDateTime;
    @Element(name = "OpeningDateTime", required = true) public String openingDateTime;

    public OpenCurrentWorkSessionRequestDto(
            String cashRegisterNumber,
            String cashierName
    ) {
        this.kkmCashDeskCode = cashRegisterNumber;
        this.contextCashier = cashierName;
        // The two calls are separate, so if the clock ticks between them the signing and opening
        // times can differ by a millisecond.
        signingDateTime = getCurrentDateTime();
        openingDateTime = getCurrentDateTime();
    }

    @SuppressLint("SimpleDateFormat")
    private String getCurrentDateTime() {
        // The output is day.month.year, 24-hour time, milliseconds after a comma, then the literal
        // GMT followed by the offset that Z prints, such as +0600 for Bishkek.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss,SSS 'GMT'Z");
        // SimpleDateFormat takes a java.util.TimeZone, so the Joda zone is converted. The text is
        // then in Bishkek local time whatever the device zone is.
        sdf.setTimeZone(DateTimeZone.forID("Asia/Bishkek").toTimeZone());
        // Prefs.now supplies the instant, and toDate turns it into a Date for the formatter. A new
        // formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        return sdf.format(Prefs.now().toDate());
    }

    public String getContextCashier() { return contextCashier; }
    public String getKkmCashDeskCode() { return kkmCashDeskCode; }
    public String getOpeningDateTime() { return openingDateTime; }
    public String getSigningDateTime() { return signingDateTime; }

    public void setContextCashier(String contextCashier) { this.contextCashier = contextCashier; }
    public void setKkmCashDeskCode(String kkmCashDeskCode) { this.kkmCashDeskCode = kkmCashDeskCode; }
    public void setOpeningDateTime(String openingDateTime) { this.openingDateTime = openingDateTime; }
    public void setSigningDateTime(String signingDateTime) { this.signingDateTime = signingDateTime; }
}

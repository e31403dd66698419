/*
 * Turns a date string into display text. Input matching the yyyy-MM-dd'T'HH:mm:ss.SSSZ pattern
 * becomes dd.MM.yyyy. Input matching the second pattern is parsed and written back in that same
 * pattern. Anything else prints a stack trace and yields "".
 */
package app.bill.model;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class DateFormatter {
    @SuppressLint("SimpleDateFormat")
    public String formatDate(String date) {
        // Null, empty or whitespace-only input returns "" before any parsing.
        if (date == null || date.trim().equals("")) {
            return "";
        }
        // The formatters are created on each call, so no SimpleDateFormat instance is shared
        // between threads.
        SimpleDateFormat formatISO_8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        SimpleDateFormat formatDDMMYY = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);
        DateFormat formatImpex = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss,SSS 'GMT'Z");
        try {
            Date dateParsedDDMMYY = formatISO_8601.parse(date);
            Objects.requireNonNull(dateParsedDDMMYY);
            return formatDDMMYY.format(dateParsedDDMMYY);
        } catch (ParseException e1) {
            try {
                Date dateParsedISO_8601 = formatImpex.parse(date);
                Objects.requireNonNull(dateParsedISO_8601);
                return formatImpex.format(dateParsedISO_8601);
            } catch (ParseException ex) {
                ex.printStackTrace();
                return "";
            }
        }
    }
}

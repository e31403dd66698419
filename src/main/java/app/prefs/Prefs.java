package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.mivano.core.models.enums.TradeOperationType;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.db.entity.Tax;
import app.tasks.AppHelpers;
import dagger.internal.Preconditions;

/**
 * The app's one preference store: static access to the default SharedPreferences, which
 * NeoPosApplication puts into sharedPreferences, and the small value helpers its callers share.
 * A missing key reads as "", 0, 0L or false.
 */
public final class Prefs {

    public static SharedPreferences sharedPreferences;

    /** The stored date-time text of the shift settings (close and auto-close times). */
    public static final String DATE_TIME_PATTERN = "dd.MM.yyyy HH:mm:ss";

    private Prefs() {
    }

    public static String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public static String getPreference(String key) {
        return getString(key);
    }

    public static String get(String key) {
        return getString(key);
    }

    public static void savePreference(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static void put(String key, String value) {
        savePreference(key, value);
    }

    public static int getInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public static int of(String key) {
        return getInt(key);
    }

    public static int getValue(String key) {
        return getInt(key);
    }

    public static void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public static void saveInt(String key, int value) {
        putInt(key, value);
    }

    public static void saveIntPreference(String key, int value) {
        putInt(key, value);
    }

    public static long getLong(String key) {
        return sharedPreferences.getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public static boolean getBooleanPreference(String key) {
        return getBoolean(key);
    }

    public static void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    public static void removePreference(String key) {
        remove(key);
    }

    /**
     * Ends the state of the sale in progress, as the end of a registered operation does.
     */
    public static void clear() {
        remove("SHIFT_OPERATION_STATE");
    }

    /**
     * An empty receipt, or an operation already handed to the queue, lets the cashier end the
     * current operation for another one (see MainActivity.checkShiftAllowsOperation).
     */
    public static void setReceiptEmpty(boolean empty) {
        putBoolean("HAS_PERMISSION_FOR_END_CURRENT_OPERATION", empty);
    }

    public static void saveFlag(Boolean value) {
        setReceiptEmpty(value);
    }

    /** The fiscal server's error message is shown to the user. */
    public static void showError(String message) {
        AppHelpers.showError(message);
    }

    public static void saveLastError(String message) {
        showError(message);
    }

    public static void saveErrorMessage(String message) {
        showError(message);
    }

    /**
     * The trade operation chosen in the application settings, or sale when none is chosen.
     */
    public static String getCurrentTradeOperation() {
        String operation = getString("APP_SETTINGS_DEFAULT_TRADE_OPERATION");
        return operation.isEmpty() ? TradeOperationType.SELL.getType() : operation;
    }

    public static String getSaleStateValue() {
        return getCurrentTradeOperation();
    }

    public static String getOperationTypeValue() {
        return getCurrentTradeOperation();
    }

    public static String saleKey() {
        return getCurrentTradeOperation();
    }

    public static String currentTimestamp() {
        return getCurrentTradeOperation();
    }

    /** Looks a trade operation up by its label; an unknown label gives null. */
    public static TradeOperationType parseOperationType(String label) {
        for (TradeOperationType type : TradeOperationType.values()) {
            if (type.getType().equals(label)) {
                return type;
            }
        }
        return null;
    }

    /** The operation's title on receipts and reports. */
    public static String operationTypeName(TradeOperationType type) {
        switch (type) {
            case SELL:
                return "ПРОДАЖА";
            case BUY:
                return "ПОКУПКА";
            case ADVANCE:
                return "ПРЕДОПЛАТА";
            case ADVANCE_CLOSING:
                return "ЗАКР. ПРЕДОПЛАТЫ";
            case ADVANCE_RETURN:
                return "ВОЗВР. ПРЕДОПЛАТЫ";
            case CREDIT:
                return "ПОСТОПЛАТА";
            case CREDIT_CLOSING:
                return "ЗАКР. ПОСТОПЛАТЫ";
            case CREDIT_RETURN:
                return "ВОЗВР. ПОСТОПЛАТЫ";
            case SELL_RETURN:
                return "ВОЗВР. ПРОДАЖИ";
            case BUY_RETURN:
                return "ВОЗВР. ПОКУПКИ";
            case WITHDRAWAL:
                return "ВЫПЛАТА";
            case DEPOSIT:
                return "ВНЕСЕНИЕ";
            default:
                return "";
        }
    }

    /** The letter that marks the tax group on receipts. */
    public static char taxLiteral(Tax tax) {
        return tax.symbol;
    }

    /**
     * The part of sum that is the given tax, when sum includes all taxes at allRate percent: 112
     * with 12 of 12 gives 12.00.
     */
    public static BigDecimal computeTaxAmount(BigDecimal allRate, Tax tax, BigDecimal sum) {
        return sum.multiply(tax.rate).divide(allRate.add(BigDecimal.valueOf(100)), 2, RoundingMode.HALF_EVEN);
    }

    public static double roundAmount(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
    }

    /** Accepts a comma or a point as decimal separator; empty text is zero. */
    public static BigDecimal parseDecimal(String text) {
        String value = text.trim().replace(',', '.');
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    /** The current time in the register's zone. */
    public static DateTime now() {
        return DateTime.now(DateTimeZone.forID("Asia/Bishkek"));
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.ENGLISH).format(date);
    }

    public static String formatTime(Date date) {
        return formatDate(date);
    }

    public static String formatDateTime(Date date) {
        return formatDate(date);
    }

    /**
     * Reads text written by formatTime, or by the given pattern when one is passed. Text that does
     * not parse, or null, gives null.
     */
    public static Date parseTime(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern == null || pattern.isEmpty() ? DATE_TIME_PATTERN : pattern, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Reads a document time written as DateTime.toString (ISO) or as "dd.MM.yyyy HH:mm:ss,SSS
     * 'GMT'Z"; null, or text in neither form, gives null.
     */
    public static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        try {
            return ISODateTimeFormat.dateTimeParser().parseDateTime(text).toDate();
        } catch (IllegalArgumentException e) {
            try {
                return DateTimeFormat.forPattern("dd.MM.yyyy HH:mm:ss,SSS 'GMT'Z").parseDateTime(text).toDate();
            } catch (IllegalArgumentException e2) {
                return null;
            }
        }
    }

    /**
     * A document time in the pattern of the receipt URL placeholder, in the register's zone. Text
     * parseDate cannot read is returned unchanged.
     */
    public static String toDateFormat(String text) {
        Date date = parseDate(text);
        if (date == null) {
            return text;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Bishkek"));
        return format.format(date);
    }

    /** The path of the app's folder name; the caller creates it. */
    public static String getDirPath(Context context, String name) {
        return context.getFilesDir().getPath() + File.separator + name;
    }

    public static boolean isBiometricAvailable(Context context) {
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);
        return manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    public static <T> void checkBuilderRequirement(T requirement, Class<T> type) {
        Preconditions.checkBuilderRequirement(requirement, type);
    }
}

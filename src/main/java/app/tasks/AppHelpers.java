package app.tasks;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothClass;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mivano.core.models.enums.ApplicationBlockTimeType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.core.models.enums.UserRoles;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.bill.model.LogManager;
import app.db.entity.Label;
import app.fiscal.init.CheckRepository;
import app.prefs.Prefs;
import app.printer.codes.PrinterModel;
import app.printer.protocol.PrinterProtocol;

/**
 * The app's shared helpers: dialogs, toasts and snack messages, number and date text, list and
 * input set-up, permissions, themes, role and operation-state checks. contextRef and logger
 * are filled by the database provider at start.
 */
public final class AppHelpers {

    public static WeakReference<Context> contextRef;
    public static LogManager logger;

    /** The last message dialog, the progress dialog, and whichever of them was shown last. */
    public static AlertDialog alertDialog;
    public static AlertDialog progressDialog;
    public static AlertDialog currentDialog;

    /** Request codes the fragments' result handlers test. */
    public static final int RC_STORAGE_PERMISSIONS = 10005;
    public static final int RC_CAMERA = 10007;
    public static final int RC_GALLERY = 10008;

    private AppHelpers() {
    }

    // region Dialogs and messages

    private static void showDialog(Context context, String title, String message) {
        alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.action_ok), AlertCancelListener.INSTANCE)
                .create();
        alertDialog.show();
        currentDialog = alertDialog;
    }

    public static void showInfoDialog(Context context, String message) {
        showDialog(context, context.getString(R.string.title_information), message);
    }

    public static void showErrorDialog(Context context, String message) {
        showDialog(context, context.getString(R.string.title_errors), message);
    }

    public static void showError(Context context, String message) {
        showErrorDialog(context, message);
    }

    public static void showAlert(Context context, String message) {
        showErrorDialog(context, message);
    }

    public static void showWarning(Context context, String message) {
        showDialog(context, context.getString(R.string.title_warnings), message);
    }

    public static void showMessage(Context context, String message) {
        showInfoDialog(context, message);
    }

    public static void showSuccess(Context context, String message) {
        showToast(context, message);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Safe from any thread: the toast is posted to the main thread. */
    public static void showToastMessage(Context context, String message) {
        new Handler(Looper.getMainLooper()).post(new ContextToastTask(context, message));
    }

    public static void showToastOnMainThread(String message) {
        new Handler(Looper.getMainLooper()).post(new ToastMessageTask(message));
    }

    /** For callers without a context, such as workers and failure callbacks. */
    public static void showError(String message) {
        showToastOnMainThread(message);
    }

    public static void showSnackMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    /** Stays until its OK button is pressed. */
    public static void showSnackMessageWithButton(View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.action_ok, new SnackbarDismissListener(snackbar));
        snackbar.show();
    }

    /** A spinner the user cannot dismiss; stopProgressDialog closes it. */
    public static void showProgressDialog(Context context) {
        stopProgressDialog();
        progressDialog = new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setView(new ProgressBar(context))
                .setCancelable(false)
                .create();
        progressDialog.show();
        currentDialog = progressDialog;
    }

    public static void showProgress(Context context) {
        showProgressDialog(context);
    }

    public static void stopProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static void hideProgress() {
        stopProgressDialog();
    }

    // endregion

    // region Views

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** A missing view is skipped. */
    public static void setTextSafely(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static void setFormattedText(TextView view, int resId, Object... args) {
        view.setText(view.getContext().getString(resId, args));
    }

    /** The view is an input field; null clears the error. */
    public static void setInputError(View view, String error) {
        ((TextView) view).setError(error);
    }

    /** Marks every empty field with the empty-field error; true when none is empty. */
    public static boolean validateRequiredFields(EditText[] fields, AutoCompleteTextView[] dropdowns) {
        boolean valid = true;
        for (TextView[] group : new TextView[][]{fields, dropdowns}) {
            if (group == null) {
                continue;
            }
            for (TextView field : group) {
                if (field.getText().toString().trim().isEmpty()) {
                    field.setError(field.getContext().getString(R.string.error_is_empty));
                    valid = false;
                }
            }
        }
        return valid;
    }

    /** Fills the dropdown with items and shows value without filtering the list. */
    public static void setupAutoComplete(Context context, List<?> items, Object value, AutoCompleteTextView view) {
        view.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, items));
        view.setText(String.valueOf(value), false);
    }

    /** As setupAutoComplete, showing defaultValue when value is empty. */
    public static void setupAutoCompleteWithValue(String value, List<?> items, String defaultValue, AutoCompleteTextView view, Context context) {
        setupAutoComplete(context, items, value == null || value.isEmpty() ? defaultValue : value, view);
    }

    public static RecyclerView initRecyclerView(View root, int id) {
        RecyclerView recyclerView = root.findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        recyclerView.setHasFixedSize(true);
        return recyclerView;
    }

    public static RecyclerView findRecyclerView(View root, int id) {
        return root.findViewById(id);
    }

    /** The toolbar's navigation (drawer) button, or null while it has none. */
    public static View findNavigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return child;
            }
        }
        return null;
    }

    public static void setColoredMenuTitle(MenuItem item, int titleId, int color, Context context) {
        SpannableString title = new SpannableString(context.getString(titleId));
        title.setSpan(new ForegroundColorSpan(color), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        item.setTitle(title);
    }

    public static void setColoredMenuItemTitle(MenuItem item, int titleId, int color, Context context) {
        setColoredMenuTitle(item, titleId, color, context);
    }

    public static void setMenuItemTitleColor(MenuItem item, int titleId, int color, Context context) {
        setColoredMenuTitle(item, titleId, color, context);
    }

    /** A filled button in the theme's colour, or with text only in that colour. */
    public static void styleButton(Button button, boolean textOnly) {
        int color = ContextCompat.getColor(button.getContext(),
                isGarsaTixTheme(button.getContext()) ? R.color.colorGarsaTixPrimary : R.color.colorNeoFiscalPrimary);
        if (textOnly) {
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setTextColor(color);
        } else {
            button.setBackgroundColor(color);
            button.setTextColor(Color.WHITE);
        }
    }

    /** Shows the file's picture; a missing file leaves the view as it is. */
    public static void loadImageInto(ImageView view, File file) {
        if (file.exists()) {
            view.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        }
    }

    public static void loadImage(ImageView view, File file) {
        loadImageInto(view, file);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** A QR code of content, black on white; null when it cannot be encoded. */
    public static Bitmap encodeAsBitmap(String content, int width, int height, Map<EncodeHintType, ?> hints) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, com.google.zxing.BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }

    // endregion

    // region Theme

    public static boolean isGarsaTixTheme(Context context) {
        return context.getString(R.string.app_theme).equals("GarsaTixTheme");
    }

    public static boolean isBrandedTheme(Context context) {
        return isGarsaTixTheme(context);
    }

    public static void applyActivityTheme(Activity activity) {
        activity.setTheme(isGarsaTixTheme(activity) ? R.style.GarsaTixTheme : R.style.NeoFiscalTheme);
    }

    public static void setThemedImageResource(ImageView view, int garsaTixResId, int otherResId) {
        view.setImageResource(isGarsaTixTheme(view.getContext()) ? garsaTixResId : otherResId);
    }

    // endregion

    // region Numbers and dates

    public static String formatAmount(double value) {
        return String.format(Locale.ENGLISH, "%.2f", value);
    }

    public static String formatAmountDouble(double value) {
        return formatAmount(value);
    }

    public static String formatDecimal2(double value) {
        return formatAmount(value);
    }

    /** A decimal text with two places: "5" gives "5.00". */
    public static String formatAmountString(String value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_EVEN).toPlainString();
    }

    public static String getRublesKopsFromDoubleLikeString(String value) {
        return formatAmountString(value);
    }

    public static String formatInt(int value) {
        return String.valueOf(value);
    }

    public static String formatCount(int value) {
        return String.valueOf(value);
    }

    public static String formatTwoDigits(int value) {
        return String.format(Locale.ENGLISH, "%02d", value);
    }

    public static String twoDigits(int value) {
        return formatTwoDigits(value);
    }

    public static String formatThreeDigits(int value) {
        return String.format(Locale.ENGLISH, "%03d", value);
    }

    public static String formatFourDigits(int value) {
        return String.format(Locale.ENGLISH, "%04d", value);
    }

    /** Money: two places, half-even. */
    public static BigDecimal toMoney(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_EVEN);
    }

    public static BigDecimal roundMoney(double value) {
        return toMoney(value);
    }

    public static BigDecimal toBigDecimal(double value) {
        return toMoney(value);
    }

    public static BigDecimal toScaledBigDecimal(double value) {
        return toMoney(value);
    }

    /**
     * Reads an amount as CurrencyTextWatcher shows it ("1 234,56 сом"): the currency and grouping
     * are dropped, a comma is read as the decimal point; empty text is 0.
     */
    public static double parseAmount(String text) {
        String value = text == null ? "" : text.replaceAll("[^0-9,.-]", "").replace(',', '.').replaceAll("\\.(?=.*\\.)", "");
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    public static double parseScaledDouble(String text) {
        return toMoney(parseAmount(text)).doubleValue();
    }

    private static String formatDocumentDate(String value, String pattern) {
        Date date = Prefs.parseDate(value);
        if (date == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Bishkek"));
        return format.format(date);
    }

    /** A stored document time as "dd.MM.yyyy HH:mm:ss" in the register's zone; "" if unreadable. */
    public static String formatIsoDateTime(String value) {
        return formatDocumentDate(value, "dd.MM.yyyy HH:mm:ss");
    }

    public static String formatDateOnly(String value) {
        return formatDocumentDate(value, "dd.MM.yyyy");
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isValidUrl(String url) {
        return URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    /** ESC/POS bit flags: flags[i] is bit i. */
    public static byte bitsToByte(boolean[] flags) {
        int value = 0;
        for (int i = 0; i < flags.length; i++) {
            if (flags[i]) {
                value |= 1 << i;
            }
        }
        return (byte) value;
    }

    public static byte[] concatBytes(byte[] first, byte[] second) {
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    // endregion

    // region Device, permissions, files

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the storage pair the fragments check, under RC_STORAGE_PERMISSIONS. */
    public static void requestStoragePermissions(Fragment fragment) {
        String[] permissions = Build.VERSION.SDK_INT >= 29
                ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        fragment.requestPermissions(permissions, RC_STORAGE_PERMISSIONS);
    }

    /**
     * The photo goes to a new file whose Uri is kept under TEMP_FILE_PATH for the result handler
     * (RC_CAMERA).
     */
    public static void openCamera(Fragment fragment, Activity activity) {
        File file = new File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        Prefs.savePreference("TEMP_FILE_PATH", Uri.fromFile(file).toString());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, RC_CAMERA);
    }

    public static void openGalleryPicker(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(intent, RC_GALLERY);
    }

    public static void openGallery(Fragment fragment) {
        openGalleryPicker(fragment);
    }

    /** The file behind a media Uri, as a Uri whose path is the file's; the Uri itself if unknown. */
    public static Uri getFilePathFromUri(Uri uri, ContentResolver resolver) {
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return Uri.fromFile(new File(cursor.getString(0)));
            }
        }
        return uri;
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Test-keys firmware, an su binary or the Superuser app. */
    public static boolean isDeviceRooted(Context context) {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** Calls the support line. */
    public static Intent getCallIntent(Context context) {
        return new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + context.getString(R.string.support_phone_number)));
    }

    /** The title of the language stored under the "ru" key (Russian when none is stored). */
    public static String getLanguageName(Context context) {
        switch (Prefs.getString("ru")) {
            case "ky":
                return context.getString(R.string.title_language_kg);
            case "en":
                return context.getString(R.string.title_language_en);
            case "uz":
                return context.getString(R.string.title_language_uz);
            case "tr":
                return context.getString(R.string.title_language_tr);
            default:
                return context.getString(R.string.title_language_ru);
        }
    }

    /**
     * base with the language chosen on the language screen (kept under the "ru" key; Russian while
     * none is chosen, as getLanguageName shows it). The Application's resources, which the view
     * models read their texts from, take the same language.
     */
    public static Context applyLanguage(Context base) {
        String language = Prefs.getString("ru");
        if (language.isEmpty()) {
            language = "ru";
        }
        android.content.res.Configuration configuration = new android.content.res.Configuration(base.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        base.getApplicationContext().getResources().updateConfiguration(configuration, base.getResources().getDisplayMetrics());
        return base.createConfigurationContext(configuration);
    }

    public static String getCurrentLanguageName(Context context) {
        return getLanguageName(context);
    }

    // endregion

    // region Printers

    public static PrinterProtocol createPrinterDriver(Label printer) {
        return CheckRepository.createProtocolForDevice(printer);
    }

    /** Characters per line: 80 mm models print 47, the 58 mm ones 31. */
    public static int getPrinterLineWidth(String hint) {
        if (PrinterModel.RPP300TYPE.label.equals(hint) || PrinterModel.XP_P300TYPE.label.equals(hint)) {
            return 47;
        }
        return 31;
    }

    public static String getBluetoothDeviceTypeName(int majorClass) {
        switch (majorClass) {
            case BluetoothClass.Device.Major.AUDIO_VIDEO:
                return "AUDIO_VIDEO";
            case BluetoothClass.Device.Major.COMPUTER:
                return "COMPUTER";
            case BluetoothClass.Device.Major.HEALTH:
                return "HEALTH";
            case BluetoothClass.Device.Major.IMAGING:
                return "IMAGING";
            case BluetoothClass.Device.Major.MISC:
                return "MISC";
            case BluetoothClass.Device.Major.NETWORKING:
                return "NETWORKING";
            case BluetoothClass.Device.Major.PERIPHERAL:
                return "PERIPHERAL";
            case BluetoothClass.Device.Major.PHONE:
                return "PHONE";
            case BluetoothClass.Device.Major.TOY:
                return "TOY";
            case BluetoothClass.Device.Major.WEARABLE:
                return "WEARABLE";
            default:
                return "UNCATEGORIZED";
        }
    }

    /** Printers report the imaging class. */
    public static boolean isValidBluetoothDevice(String typeName) {
        return "IMAGING".equals(typeName);
    }

    // endregion

    // region Roles

    /** Without the role the user is told so and false is returned. */
    public static boolean hasRole(Context context, List<String> roles, String role) {
        if (roles != null && roles.contains(role)) {
            return true;
        }
        showErrorDialog(context, context.getString(R.string.error_no_has_role));
        return false;
    }

    public static boolean checkRole(Context context, List<String> roles, String role) {
        return hasRole(context, roles, role);
    }

    public static boolean hasCashierRole(Context context, List<String> roles) {
        return hasRole(context, roles, UserRoles.CASHIER.getType());
    }

    public static boolean checkRoles(Context context, List<String> roles) {
        return hasCashierRole(context, roles);
    }

    // endregion

    // region Shift and operation state

    public static boolean isShiftOpen() {
        return Prefs.getBoolean("SHIFT_IS_OPEN");
    }

    public static void setShiftReportState(String state) {
        Prefs.savePreference("SHIFT_REPORT_STATE", state);
    }

    public static void setClearStackState(String state) {
        Prefs.savePreference("APP_CLEAR_STACK_STATE", state);
    }

    public static void setAppStackStatus(String state) {
        setClearStackState(state);
    }

    /** After a check is shown or printed, the next screen starts a fresh back stack. */
    public static void updateState() {
        setClearStackState("APP_CLEAR_STACK_ORDERED");
    }

    public static void setShiftOperationState(String state) {
        Prefs.savePreference("SHIFT_OPERATION_STATE", state);
    }

    public static void saveShiftOperationState(String state) {
        setShiftOperationState(state);
    }

    public static void setShiftOperationStatus(String state) {
        setShiftOperationState(state);
    }

    public static void postEvent(String state) {
        setShiftOperationState(state);
    }

    public static boolean isShiftOperationOrdered() {
        return "SHIFT_OPERATION_ORDERED".equals(Prefs.getString("SHIFT_OPERATION_STATE"));
    }

    public static void setRequestStatus(String status) {
        Prefs.savePreference("RETURN_TRADE_OPERATION_REQUEST_STATUS", status);
    }

    public static void setReturnOperationStatus(String status) {
        setRequestStatus(status);
    }

    public static void setReturnRequestStatus(String status) {
        setRequestStatus(status);
    }

    /** True, after telling the user, while an operation is ordered and not yet registered. */
    public static boolean isOperationInOrderBlocked(Context context) {
        if (isShiftOperationOrdered()) {
            showInfoDialog(context, context.getString(R.string.error_operation_in_order));
            return true;
        }
        return false;
    }

    /** True, after telling the user, while a return request is being processed. */
    public static boolean checkReturnOperationInProgress(Context context) {
        if ("RETURN_TRADE_OPERATION_REQUEST_STATUS_BEGIN".equals(Prefs.getString("RETURN_TRADE_OPERATION_REQUEST_STATUS"))) {
            showInfoDialog(context, context.getString(R.string.error_return_operation_in_progress));
            return true;
        }
        return false;
    }

    public static boolean isActionBlocked(Context context) {
        return isOperationInOrderBlocked(context);
    }

    public static boolean isOperationBlocked(Context context) {
        return checkReturnOperationInProgress(context);
    }

    public static boolean hasBlockingState(Context context) {
        return isOperationInOrderBlocked(context) || checkReturnOperationInProgress(context);
    }

    public static boolean isSaleBlocked(Context context) {
        return hasBlockingState(context);
    }

    /** An open shift past its end time (the end is cleared to 0 when it passes). */
    public static boolean isShiftExpired(Context context) {
        if (isShiftOpen() && System.currentTimeMillis() >= Prefs.getLong("CURRENT_WORK_SESSION_END")) {
            showInfoDialog(context, context.getString(R.string.message_close_shift_for_continue));
            return true;
        }
        return false;
    }

    public static void onShiftCloseConfirmed(MainActivity activity) {
        showProgressDialog(activity);
    }

    /** Fiscal marks of the trade operations; anything else (e.g. ALL) is unknown. */
    public static boolean isKnownOperationType(String mark) {
        TradeOperationType type = Prefs.parseOperationType(mark);
        return type != null && type != TradeOperationType.ALL;
    }

    /** The chosen inactivity period before the app locks (3 minutes when none is chosen). */
    public static String getApplicationBlockType() {
        String type = Prefs.getString("APPLICATION_BLOCK_TYPE");
        return type.isEmpty() ? ApplicationBlockTimeType.MINUTES3.getType() : type;
    }

    /** Moves the lock time (APPLICATION_BLOCK_TIME) to now plus the chosen period. */
    public static void updateApplicationBlockTime() {
        String type = getApplicationBlockType();
        int minutes = 3;
        for (ApplicationBlockTimeType value : ApplicationBlockTimeType.values()) {
            if (value.getType().equals(type)) {
                minutes = value == ApplicationBlockTimeType.NEVER ? -1
                        : Integer.parseInt(value.name().substring("MINUTES".length()));
            }
        }
        Prefs.putLong("APPLICATION_BLOCK_TIME", minutes < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + minutes * 60_000L);
    }

    // endregion
}

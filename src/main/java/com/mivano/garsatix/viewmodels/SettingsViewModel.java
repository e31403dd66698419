/*
 * Serves the settings screen: printer lookup, printer deletion, a language menu and a Bluetooth
 * test print. Printer reads and deletes go through PrinterRepository, and ExecutorHolder either
 * runs the task in the background or blocks the caller until it returns. Strings and icons are
 * resolved through the Application held in a WeakReference. The test print connects an RFCOMM
 * socket to the current printer and builds a sample receipt Document. It then feeds each element
 * of that document to the PrinterSession.
 */
package com.mivano.garsatix.viewmodels;

import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.mivano.core.models.enums.HeaderLocation;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import app.prefs.Prefs;

import app.bill.model.LogManager;
import app.db.dao.ProductDao;
import app.db.entity.Currency;
import app.db.entity.Label;
import app.document.Document;
import app.document.element.BarcodeElement;
import app.document.element.Element2;
import app.document.element.TextElement;
import app.fiscal.init.DeletePrinterTask;
import app.fiscal.init.FiscalizationRepository;
import app.fiscal.init.FindByIdTaskD;
import app.fiscal.init.PrinterRepository;
import app.fiscal.init.TurnRepository;
import app.fiscal.report.SampleReceiptPrinter;
import app.net.log.ExecutorHolder;
import app.printer.model.QrCodeElement;
import app.printer.protocol.PrinterSession;
import app.screens.SessionManager;
import app.tasks.AppHelpers;
import app.ui.model.MenuEntry;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SettingsViewModel extends ViewModel {
    public final FiscalizationRepository printerSettingsRepository;
    public final PrinterRepository printerRepository;
    public SessionManager sessionManager;
    /**
     * Only the Application is held here, weakly, so the view model keeps no screen-level context
     * alive.
     */
    public final WeakReference<Context> contextRef;
    public final PrinterSession printer;
    public final ProductDao languageRepository;
    public final LogManager logger;

    public SettingsViewModel(PrinterSession printer, PrinterRepository printerRepository, Application application, TurnRepository shiftRepository, LogManager logManager, FiscalizationRepository printerSettingsRepository, ProductDao languageRepository) {
        this.contextRef = new WeakReference<>(application);
        this.printer = printer;
        this.printerRepository = printerRepository;
        this.printerSettingsRepository = printerSettingsRepository;
        this.logger = logManager;
        this.languageRepository = languageRepository;
    }

    /**
     * Runs synchronously from the socket connect to the last write, so callers must keep it off
     * the main thread.
     */
    public void connectToBluetoothDevice() {
        logger.log(LogType.DEBUG, "SettingsViewModel", "connectToBluetoothDevice: ");
        BluetoothSocket socket = null;
        try {
            // With no current printer the method returns without touching Bluetooth.
            Label printerItem = printerRepository.getCurrent();
            if (printerItem != null) {
                AlertDialog progressDialog = AppHelpers.progressDialog;
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // When the adapter is off, enable() is requested before the device lookup.
                if (!bluetoothAdapter.isEnabled()) {
                    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    bluetoothAdapter.enable();
                }
                // The label's extra field is passed as the remote device address.
                BluetoothDevice bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(printerItem.extra);
                // Only the first advertised service UUID is used; a device that reports no UUIDs
                // is skipped silently.
                if (bluetoothDevice != null && bluetoothDevice.getUuids() != null) {
                    UUID uuid = UUID.fromString(String.valueOf(bluetoothDevice.getUuids()[0]));
                    if (uuid == null) {
                        return;
                    }
                    socket = bluetoothDevice.createRfcommSocketToServiceRecord(uuid);
                    if (socket == null) {
                        return;
                    }
                    socket.connect();

                    Document document = new SampleReceiptPrinter(languageRepository, HeaderLocation.TOP).buildSampleReceipt(new Currency(30, "30"), Prefs.now().toString("dd.MM.yyyy HH:mm:ss,SSS 'GMT'Z"));

                    // The session is opened on the connected socket with a driver built from the
                    // same printer label.
                    printer.open(socket, AppHelpers.createPrinterDriver(printerItem));

                    // TextElement items print with their own font; barcode items are routed by
                    // enum ordinal, and any other element type is ignored.
                    for (Element2 element2 : document.elements) {
                        if (element2 instanceof TextElement) {
                            TextElement textElement = (TextElement) element2;
                            printer.printText(textElement.font, textElement.text);
                        } else if (element2 instanceof BarcodeElement) {
                            BarcodeElement barcodeElement = (BarcodeElement) element2;
                            int ordinal = barcodeElement.type.ordinal();
                            // Ordinal 0 prints the barcode value as plain text, ordinal 4 prints
                            // it as a QR code, and every other ordinal prints nothing.
                            if (ordinal != 0) {
                                if (ordinal == 4) {
                                    printer.print(new QrCodeElement(barcodeElement.value));
                                }
                            } else {
                                printer.print(new app.printer.model.TextElement(barcodeElement.value));
                            }
                        }
                    }
                    socket.getOutputStream().close();
                }
            }
        } catch (IOException e) {
            logger.log(LogType.DEBUG, "SettingsViewModel", "connectToBluetoothDeviceAndPrintTestCheck: ", e);
            Log.e("BLUETOOTH", String.valueOf(e.getMessage()), e);
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Schedules the delete and returns at once, so the printer list may still show the label until
     * the task runs.
     */
    public void deletePrinter(Label printer) {
        printerRepository.logger.log(LogType.DEBUG, "PrinterRepository", "delete: ", printer.sequence);
        ExecutorHolder.getInstance().execute(new DeletePrinterTask(printerRepository, printer));
    }

    public final Drawable getIconDrawable(int iconId) {
        Context context = contextRef.get();
        return ContextCompat.getDrawable(context, iconId);
    }

    /**
     * Builds a new list on every call: ids 1 to 5 in fixed order, one shared language icon, empty
     * secondary texts and the flag set to false.
     */
    public ArrayList<MenuEntry> getLanguages() {
        logger.log(LogType.DEBUG, "SettingsViewModel", "getLanguages: ");
        ArrayList<MenuEntry> arrayList = new ArrayList<>();
        Drawable iconLanguage = getIconDrawable(R.drawable.ic_language);
        arrayList.add(new MenuEntry(1, getStringById(R.string.title_language_ru), "", "", iconLanguage, false));
        arrayList.add(new MenuEntry(2, getStringById(R.string.title_language_kg), "", "", iconLanguage, false));
        arrayList.add(new MenuEntry(3, getStringById(R.string.title_language_en), "", "", iconLanguage, false));
        arrayList.add(new MenuEntry(4, getStringById(R.string.title_language_uz), "", "", iconLanguage, false));
        arrayList.add(new MenuEntry(5, getStringById(R.string.title_language_tr), "", "", iconLanguage, false));
        return arrayList;
    }

    public LiveData<List<Label>> getObservePrinters() {
        logger.log(LogType.DEBUG, "SettingsViewModel", "getObservePrinters: ");
        // Hands back the DAO's LiveData directly, so observers get updates without going through
        // ExecutorHolder.
        return printerRepository.dao.observeAll();
    }

    public Label getPrinter(int id) {
        printerRepository.logger.log(LogType.DEBUG, "PrinterRepository", "get: ", id);
        // Blocks the caller until FindByIdTaskD finishes, unlike deletePrinter, which does not
        // wait.
        return (Label) ExecutorHolder.getInstance().callAndWait(new FindByIdTaskD(printerRepository, id));
    }

    public final String getStringById(int stringId) {
        return contextRef.get().getString(stringId);
    }

    public boolean isPrinterExist() {
        logger.log(LogType.DEBUG, "SettingsViewModel", "IsPrinterExist: ");
        // Uses the same getCurrent lookup that connectToBluetoothDevice needs before it tries to
        // print.
        return printerRepository.getCurrent() != null;
    }
}

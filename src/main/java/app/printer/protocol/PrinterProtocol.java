package app.printer.protocol;

import android.bluetooth.BluetoothSocket;

import com.mivano.core.models.enums.FontType;

import app.printer.model.PrintElement;
import app.printer.settings.PrinterSettings;

public interface PrinterProtocol {

    /**
     * Open a connection to printer.
     */
    void connect(BluetoothSocket bluetoothSocket);

    /**
     * Print an element.
     *
     * @param element element to print.
     */
    void printElement(PrintElement element);

    /**
     * fontType picks size and style; the text is sent as one line.
     */
    void printText(FontType fontType, String text);

    /**
     * May be null until connect has run.
     */
    PrinterSettings getSettings();
}

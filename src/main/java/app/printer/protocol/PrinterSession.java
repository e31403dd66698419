/*
 * Forwards printing to a concrete PrinterProtocol chosen in open. open stores the protocol, wraps
 * it in a PrinterHolder, connects it and caches the holder printer's settings as status. print
 * then filters elements by that status before handing them to the holder's printer. open must run
 * before print or printText, since both read fields it sets.
 */
package app.printer.protocol;

import android.bluetooth.BluetoothSocket;

import com.mivano.core.models.enums.FontType;

import app.printer.model.PrintElement;
import app.printer.model.QrCodeElement;
import app.printer.model.TextElement;
import app.printer.settings.PrinterSettings;
import app.printer.transport.PrinterHolder;

public class PrinterSession implements PrinterProtocol {
    public PrinterProtocol protocol;
    public BluetoothSender sender = new BluetoothSender();
    public PrinterHolder printerHolder;

    @Override
    public void printText(FontType fontType, String text) {
        protocol.printText(fontType, text);
    }

    @Override
    public PrinterSettings getSettings() {
        return protocol.getSettings();
    }

    public void open(BluetoothSocket bluetoothSocket, PrinterProtocol printerProtocol) {
        this.protocol = printerProtocol;
        printerHolder = new PrinterHolder(printerProtocol);
        printerProtocol.connect(bluetoothSocket);
        // Read after connect because EscPosPrinter creates its settings only inside connect;
        // reading earlier would give null.
        printerHolder.status = printerHolder.printer.getSettings();
    }

    public void print(PrintElement printElement) {
        PrinterHolder holder = printerHolder;
        String text = printElement.text;
        // elements without text are skipped
        if (text != null && !text.isEmpty()) {
            if (printElement instanceof QrCodeElement) {
                if (holder.status.qrCodeEnabled) {
                    holder.printer.printElement(printElement);
                }
            } else {
                // A non-empty element that is neither QR nor text ends here with an exception,
                // whatever textEnabled says.
                if (!(printElement instanceof TextElement)) {
                    throw new RuntimeException("Передан не поддерживаемый тип объекта");
                }
                if (holder.status.textEnabled) {
                    holder.printer.printElement(printElement);
                }
            }
        }
    }
    @Override
    public void printElement(PrintElement element) {

    }

    @Override
    public void connect(BluetoothSocket bluetoothSocket) {

    }
}

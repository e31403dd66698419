/*
 * Drives an ESC/POS printer over Bluetooth through an EscPosBase helper. connect must come first:
 * it builds the settings, hands the socket to the helper's sender, then resets and sets up the
 * printer. printText styles and prints one line, while printElement turns a QR element into GS ( k
 * commands and a text element into one GS k command. Text is encoded as cp1251 throughout.
 */
package app.printer.protocol.escpos;

import android.bluetooth.BluetoothSocket;

import com.mivano.core.models.enums.FontType;

import app.printer.enums.Alignment;
import app.printer.enums.Mode;
import app.printer.enums.QrErrorLevel;
import app.printer.codes.PrintScale;
import app.printer.model.PrintElement;
import app.printer.model.QrCodeElement;
import app.printer.model.TextElement;
import app.printer.protocol.PrinterProtocol;
import app.printer.settings.PrinterSettings;

import app.tasks.AppHelpers;

import java.util.ArrayList;

public class EscPosPrinter implements PrinterProtocol {

    public EscPosBase escPos = new EscPosBase();
    public PrinterSettings settings;


    @Override
    public void connect(BluetoothSocket bluetoothSocket) {

        // Fresh settings on each connect; QR and text stay enabled while cut and barcode are
        // turned off.
        settings = new PrinterSettings();
        settings.qrCodeEnabled = true;
        settings.textEnabled = true;
        settings.cutEnabled = false;
        settings.barcodeEnabled = false;
        escPos.sender.socket = bluetoothSocket;
        // ESC @: reset the printer
        escPos.sender.send((byte) 27, (byte) 64);
        //строчное
        //p3=5  линия-интервал=5 число точечных строк , на которые на которые автоматически переносятся сроки на отпечатках
        escPos.sender.send((byte) 27, (byte) 51, (byte) 0x05);
        escPos.sender.send((byte) 27, (byte) 66, (byte) 0x01, (byte) 0x01);
    }




    @Override
    public void printText(FontType fontType, String text) {
        Mode mode = Mode.A;
        // The switch follows FontType's constant order, so reordering that enum changes which
        // style each type gets.
        switch (fontType.ordinal()) {
            case 2:
                // Double height and width for this line only; the reset after the feed keeps later
                // text plain.
                escPos.setFontStyle(mode, false, true, true, false);
                escPos.sender.send(text.getBytes(escPos.charset));
                escPos.feedLine();
                escPos.setFontStyle(mode, false, false, false, false);
                break;
            case 3:
                escPos.setFontStyle(mode, false, false, true, false);
                escPos.sender.send(text.getBytes(escPos.charset));
                escPos.feedLine();
                escPos.setFontStyle(mode, false, false, false, false);
                break;
            default:
                // Plain style is set before printing here rather than after, which also clears any
                // style left by earlier commands.
                escPos.setFontStyle(mode, false, false, false, false);
                escPos.sender.send(text.getBytes(escPos.charset));
                escPos.feedLine();
                break;
        }
    }

    @Override
    public PrinterSettings getSettings() {
        return settings;
    }

    @Override
    public void printElement(PrintElement printElement) {

        if (printElement instanceof QrCodeElement) {
            byte[] bytes = printElement.text.getBytes(escPos.charset);
            QrErrorLevel ecLevel = QrErrorLevel.Q;
            // X4 sends module size 4 in the fn 67 command.
            PrintScale scale = PrintScale.X4;
            escPos.feedLine();
            //center
            escPos.setAlignment(Alignment.CENTER_ALIGNED);
            //Size of module
            escPos.sender.send((byte) 29, (byte) 40, (byte) 107, (byte) 3, (byte) 0, (byte) 49, (byte) 67, (byte) scale.value);
            //Error correction level
            escPos.sender.send((byte) 29, (byte) 40, (byte) 107, (byte) 3, (byte) 0, (byte) 49, (byte) 69, (byte) ecLevel.value);
            //Save data
            byte[] bytes1 = AppHelpers.concatBytes(new byte[]{(byte) 29, (byte) 40, (byte) 107, (byte) ((bytes.length + 3) % 256),
                    (byte) ((bytes.length + 3) / 256), (byte) 49, (byte) 80, (byte) 48}, bytes);
            // The store command's pL pH count the encoded data bytes plus the three bytes 49, 80,
            // 48: 20 data bytes give 23, so pL 23 and pH 0, while 300 bytes give 303, so pL 47 and
            // pH 1.
            escPos.sender.send(bytes1);
            //Print stored symbol
            escPos.sender.send((byte) 29, (byte) 40, (byte) 107, (byte) 3, (byte) 0, (byte) 49, (byte) 81, (byte) 48);

            //left
            escPos.setAlignment(Alignment.LEFT_ALIGNED);

            escPos.feedLine();
            escPos.feedLine();
            escPos.feedLine();
        } else if (printElement instanceof TextElement) {
            String text = ((TextElement) printElement).text;
            escPos.setAlignment(Alignment.CENTER_ALIGNED);
            // GS k: barcode header, then the data bytes
            byte[] textBytes = text.getBytes(escPos.charset);
            // Header and data are gathered in a list, then copied into an array because send takes
            // bytes.
            ArrayList<Byte> command = new ArrayList<>(300);
            command.add((byte) 0x1D);
            command.add((byte) 0x6B);
            command.add((byte) 0x43);
            // The length byte is the character count, which matches the encoded byte count since
            // cp1251 writes one byte per ordinary character.
            command.add((byte) text.length());
            for (byte value : textBytes) {
                command.add(value);
            }
            byte[] data = new byte[command.size()];
            for (int i = 0; i < data.length; i++) {
                data[i] = command.get(i);
            }
            escPos.sender.send(data);
            escPos.setAlignment(Alignment.LEFT_ALIGNED);
        } else {
            // Any other element type is rejected; the message says the object type is unsupported.
            throw new RuntimeException("Передан не поддерживаемый тип объекта");
        }

    }


}

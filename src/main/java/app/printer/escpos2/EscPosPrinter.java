/*
 * Drives an ESC/POS printer over a Bluetooth socket. connect creates the default capability
 * settings, attaches the socket to the shared command sender and sends an initialisation sequence.
 * After that, printText writes styled lines, and printElement writes a barcode for text elements
 * or a QR code for QR elements, all through one EscPosCommands instance. status is null until
 * connect runs, so getSettings returns null before then. Text and data are encoded with the
 * commands' charset.
 */
package app.printer.escpos2;

import android.bluetooth.BluetoothSocket;

import app.printer.codes.PrintScale;
import app.printer.escpos.EscPosCommands;
import app.printer.escpos.enums.FontWeight;
import app.printer.escpos.enums.QrLevel;
import app.printer.escpos.enums.TextAlign;
import app.printer.model.PrintElement;
import app.printer.model.QrCodeElement;
import app.printer.model.TextElement;
import app.printer.protocol.BluetoothSender;
import app.printer.protocol.PrinterProtocol;
import app.printer.settings.PrinterSettings;

import com.mivano.core.models.enums.FontType;

import app.tasks.AppHelpers;

import java.nio.charset.Charset;
import com.google.common.primitives.Bytes;

import java.util.ArrayList;

public class EscPosPrinter implements PrinterProtocol {

    public PrinterSettings status;
    public EscPosCommands commands = new EscPosCommands();

    @Override
    public void connect(BluetoothSocket socket) {
        // New settings are created on every connect: QR codes and text are enabled, and barcodes
        // and cutting are disabled.
        this.status = new PrinterSettings();
        this.status.qrCodeEnabled = true;
        this.status.barcodeEnabled = false;
        this.status.textEnabled = true;
        this.status.cutEnabled = false;
        // The socket is attached before the setup commands below because they go out through this
        // same sender.
        commands.sender.socket = socket;
        // Инициализация принтера
        commands.sender.send((byte) 27, (byte) 64);
        // Установка междустрочного расстояния на 30 dots
        commands.sender.send((byte) 27, (byte) 51, (byte) 30);
        // Установка кодовой страницы
        commands.sender.send((byte) 27, (byte) 116, (byte) 17);
        // Левое поле
        commands.sender.send((byte) 29, (byte) 76, (byte) 5, (byte) 0);
        commands.sender.send((byte) 27, (byte) 66, (byte) 1, (byte) 1);
    }

    /**
     * The style is chosen by FontType ordinal, so reordering the FontType constants changes the
     * output. Ordinal 2 sets double height and width, ordinal 3 sets only double width.
     */
    @Override
    public void printText(FontType type, String text) {
        // Font A is always used. Cases 2 and 3 reset the style after their line, so the next text
        // starts plain.
        FontWeight font = FontWeight.A;
        switch (type.ordinal()) {
            case 2:
                commands.setTextStyle(font, false, true, true, false);
                commands.sender.send(text.getBytes(commands.charset));
                commands.lineFeed();
                commands.setTextStyle(font, false, false, false, false);
                break;
            case 3:
                commands.setTextStyle(font, false, false, true, false);
                commands.sender.send(text.getBytes(commands.charset));
                commands.lineFeed();
                commands.setTextStyle(font, false, false, false, false);
                break;
            default:
                // Without this reset, a style left by an earlier command would carry into ordinary
                // text.
                commands.setTextStyle(font, false, false, false, false);
                commands.sender.send(text.getBytes(commands.charset));
                commands.lineFeed();
                break;
        }
    }

    @Override
    public PrinterSettings getSettings() {
        return status;
    }

    @Override
    public void printElement(PrintElement element) {
        // Each element ends by setting left alignment, not by restoring whatever alignment was in
        // effect before.
        TextAlign alignment = TextAlign.LEFT_ALIGNED;
        if (element instanceof TextElement) {
            String text = ((TextElement) element).text;
            commands.setAlignment(TextAlign.CENTER_ALIGNED);
            // GS k: штрихкод EAN-13
            byte length = (byte) text.length();
            BluetoothSender sender = commands.sender;
            Charset charset = commands.charset;
            // The header and data are collected as boxed bytes, then flattened by Bytes.toArray so
            // the barcode goes out in a single send; 300 is only the initial capacity.
            ArrayList list = new ArrayList<>(300);
            list.add(Byte.valueOf((byte) 29));
            list.add(Byte.valueOf((byte) 107));
            list.add(Byte.valueOf((byte) 67));
            list.add(Byte.valueOf(length));
            byte[] bytes = text.getBytes(charset);
            list.addAll(Bytes.asList(bytes));
            byte[] command = Bytes.toArray(list);
            sender.send(command);
            commands.setAlignment(alignment);
        } else if (element instanceof QrCodeElement) {
            byte[] data = ((QrCodeElement) element).text.getBytes(commands.charset);
            // Constants are looked up by name, so renaming X4 or Q in their enums makes valueOf
            // throw IllegalArgumentException.
            PrintScale codePage = Enum.valueOf(PrintScale.class, "X4");
            QrLevel errorLevel = Enum.valueOf(QrLevel.class, "Q");
            commands.lineFeed();
            commands.setAlignment(TextAlign.CENTER_ALIGNED);
            // GS ( k: параметры, данные и печать QR-кода
            commands.sender.send((byte) 29, (byte) 40, (byte) 107, (byte) 3, (byte) 0, (byte) 49, (byte) 67,
                    (byte) codePage.value);
            commands.sender.send((byte) 29, (byte) 40, (byte) 107, (byte) 3, (byte) 0, (byte) 49, (byte) 69,
                    (byte) errorLevel.value);
            // The length counts the data plus the three bytes 49, 80 and 48, split into a low and
            // a high byte: 20 data bytes give 23 and 0, while 300 give 303, sent as 47 and 1.
            int dataLength = data.length + 3;
            byte[] command = AppHelpers.concatBytes(new byte[]{29, 40, 107, (byte) (dataLength % 256), (byte) (dataLength / 256), 49, 80, 48},
                    data);
            commands.sender.send(command);
            // Prints the symbol stored by the previous command, so it must follow the data store.
            commands.sender.send((byte) 29, (byte) 40, (byte) 107, (byte) 3, (byte) 0, (byte) 49, (byte) 81, (byte) 48);
            commands.setAlignment(alignment);
            commands.lineFeed();
            commands.lineFeed();
            commands.lineFeed();
        } else {
            // Any element that is neither a text nor a QR element is rejected with a
            // RuntimeException.
            throw new RuntimeException("Передан не поддерживаемый тип объекта");
        }
    }
}

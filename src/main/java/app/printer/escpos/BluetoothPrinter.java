/*
 * Drives an ESC/POS printer over a Bluetooth socket through an EscPosCommands instance, which
 * holds the charset and the sender that writes the bytes. connect must run first: it stores the
 * socket in the sender, records which element kinds are supported, and sends the reset,
 * line-spacing, code-table and margin commands. printText picks a size style from the FontType
 * ordinal, writes the encoded text and a line feed, then returns to the plain style. printElement
 * turns a TextElement into a GS k barcode and a QrCodeElement into a GS ( k sequence, centering
 * each one and then going back to left alignment.
 */
package app.printer.escpos;

import app.tasks.AppHelpers;
import android.bluetooth.BluetoothSocket;

import app.printer.codes.PrintScale;
import app.printer.escpos.enums.FontWeight;
import app.printer.escpos.enums.QrLevel;
import app.printer.escpos.enums.TextAlign;
import app.printer.model.PrintElement;
import app.printer.model.QrCodeElement;
import app.printer.model.TextElement;
import app.printer.protocol.PrinterProtocol;
import app.printer.settings.PrinterSettings;

import com.mivano.core.models.enums.FontType;

import com.google.common.primitives.Bytes;

import java.util.ArrayList;

public class BluetoothPrinter implements PrinterProtocol {

    // Объкт для работы с SPP-ESC/POS
    public EscPosCommands printer = new EscPosCommands();

    // Настройки принтера (о поддерживаемых командах)
    public PrinterSettings config;

    // Подключение к устройству (создание сокета и его хранение для отправки задач)
    @Override
    public void connect(BluetoothSocket socket) {

        // Инициализация поддерживаемых принтером колманд рендеринга
        PrinterSettings config = new PrinterSettings();
        // Only QR codes and text are flagged as supported, so getSettings reports barcode and cut
        // as unavailable.
        config.qrCodeEnabled = true;
        config.barcodeEnabled = false;
        config.textEnabled = true;
        config.cutEnabled = false;
        this.config = config;

        // Инициализируем принтер, устанавливаем кодировку
        printer.sender.socket = socket;
        // ESC @ resets the printer, so it has to come before the settings that follow or the reset
        // would wipe them out.
        printer.sender.send((byte) 27, (byte) 64);                   // ESC @
        // ESC 3 sets the line spacing to n = 30 motion units.
        printer.sender.send((byte) 27, (byte) 51, (byte) 30);        // ESC 3 n
        printer.sender.send((byte) 27, (byte) 116, (byte) 7);        // ESC t n
        // The left margin is nL + nH × 256 = 5 + 0 × 256 = 5 motion units.
        printer.sender.send((byte) 29, (byte) 76, (byte) 5, (byte) 0); // GS L nL nH
    }

    // Рендеринг текста
    @Override
    public void printText(FontType font, String text) {

        // With weight A, index 0 of the style mask stays false in every branch.
        FontWeight weight = FontWeight.A;

        // Стиль выбирается по порядковому номеру FontType
        switch (font.ordinal()){
            // Ordinal 2 doubles both height and width and ordinal 3 doubles only width; every
            // other ordinal, including 0 and 1, prints at normal size.
            case 2:
                printer.setTextStyle(weight, false, true, true, false);
                break;
            case 3:
                printer.setTextStyle(weight, false, false, true, false);
                break;
            // This branch returns early and skips the reset at the end, because the style it set
            // is already plain.
            default:
                printer.setTextStyle(weight, false, false, false, false);
                printer.sender.send(text.getBytes(printer.charset));
                printer.lineFeed(); // переход на новую строку
                return;
        }
        printer.sender.send(text.getBytes(printer.charset));
        printer.lineFeed(); // переход на новую строку
        // The reset comes after the line feed so the enlarged style covers the whole line and
        // later text starts out plain.
        printer.setTextStyle(weight, false, false, false, false); // возврат к исходному стилю
    }

    @Override
    public PrinterSettings getSettings(){
        // Returns null until connect has assigned config.
        return this.config;
    }

    @Override
    public void printElement(PrintElement element) {
        TextAlign leftAlign = TextAlign.LEFT_ALIGNED;
        TextAlign centerAlign = TextAlign.CENTER_ALIGNED;
        // A TextElement is sent as a GS k barcode, not as plain text.
        if (element instanceof TextElement){
            TextElement textElement = (TextElement) element;
            String text = textElement.text;
            printer.setAlignment(centerAlign);
            // The length byte counts characters, not encoded bytes, and the cast keeps only the
            // low 8 bits; for example, 300 characters become 44.
            byte textLength = (byte) text.length();
            // GS k m n d1...dn
            ArrayList list = new ArrayList<>(300);
            // 29 and 107 are GS k and 67 is the symbology selector m; the raw list holds boxed
            // Byte values, which Bytes.toArray unboxes.
            list.add((byte) 29);
            list.add((byte) 107);
            list.add((byte) 67);
            list.add(textLength);
            byte[] bytes = text.getBytes(printer.charset);
            list.addAll(Bytes.asList(bytes));
            byte[] command = Bytes.toArray(list);
            printer.sender.send(command);
            // Left alignment is restored so the text that follows is not centered.
            printer.setAlignment(leftAlign);
        }
        else if(element instanceof  QrCodeElement){
            QrCodeElement codeElement = (QrCodeElement) element;
            String data = codeElement.text;
            byte[] encodeData = data.getBytes(printer.charset);
            // Параметры отрисовки
            PrintScale codePage = Enum.valueOf(PrintScale.class, "X4");
            // The value of Q, 0x02, is sent as the error correction byte.
            QrLevel errorLevel = Enum.valueOf(QrLevel.class, "Q");
            // Непосредственный рендер
            printer.lineFeed();
            printer.setAlignment(centerAlign);
            // GS ( k: размер модуля, уровень коррекции, данные, печать
            printer.sender.send((byte) 29, (byte) 40, (byte) 107, (byte) 3, (byte) 0, (byte) 49, (byte) 67, (byte) codePage.value);
            printer.sender.send((byte) 29, (byte) 40, (byte) 107, (byte) 3, (byte) 0, (byte) 49, (byte) 69, (byte) errorLevel.value);
            // pL and pH count the data plus the three bytes 49, 80, 48: 20 data bytes give 23, so
            // pL = 23 and pH = 0, while 300 bytes give 303, so pL = 47 and pH = 1.
            int length = encodeData.length + 3;
            byte[] command = AppHelpers.concatBytes(new byte[]{29, 40, 107, (byte) (length % 256), (byte) (length / 256), 49, 80, 48},
                    encodeData);
            printer.sender.send(command);
            // fn 81 prints the stored symbol, so it has to follow the fn 80 store command.
            printer.sender.send((byte) 29, (byte) 40, (byte) 107, (byte) 3, (byte) 0, (byte) 49, (byte) 81, (byte) 48);
            printer.setAlignment(leftAlign);
            // Three line feeds move the paper on past the printed code.
            printer.lineFeed();
            printer.lineFeed();
            printer.lineFeed();
        }
        else{
            // Any other PrintElement type throws before any bytes are sent for it.
            throw new RuntimeException("Передан не поддерживаемый тип объекта");
        }
    }
}

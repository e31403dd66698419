/*
 * Builds the ESC/POS commands used here (alignment, print mode and line feed) and writes them
 * through the sender inherited from PrinterSession. The charset is set to CodePageCharset in the
 * constructor. Its connect does nothing, so whoever owns the object has to put the socket on
 * sender before any command is sent.
 */
package app.printer.escpos;

import android.bluetooth.BluetoothSocket;

import app.printer.escpos.enums.FontWeight;
import app.printer.escpos.enums.TextAlign;
import app.printer.protocol.PrinterProtocol;
import app.printer.protocol.PrinterSession;
import app.printer.transport.CodePageCharset;

import app.tasks.AppHelpers;

import java.nio.charset.Charset;

public class EscPosCommands extends PrinterSession implements PrinterProtocol
{
    // Набор символов
    public Charset charset;
    public EscPosCommands(){
        this.charset = new CodePageCharset();
    }

    public void setAlignment(TextAlign align) {
        // The float value is cast to byte, which truncates toward zero, so CENTER_ALIGNED's 1.49
        // goes out as 1 and RIGHT_ALIGNED's 2.50 as 2.
        sender.send((byte) 27, (byte) 0x61, (byte) align.value);  // ESC a <align>
    }

    public void setTextStyle(
            FontWeight weight,
            boolean underline,
            boolean heightDuplex,
            boolean widthDuplex,
            boolean strikeout
    ) {
        // Positions 1, 2 and 6 are always false, and position 0 is set only for weight B;
        // bitsToByte packs the array into the ESC ! flag byte.
        boolean[] bitmask = new boolean[]{
                weight == FontWeight.B,
                false,
                false,
                underline,
                heightDuplex,
                widthDuplex,
                false,
                strikeout
        };
        sender.send((byte) 27, (byte) 0x21, AppHelpers.bitsToByte(bitmask));   // ESC ! <flags>
    }

    // Пустая строка
    public void lineFeed() {
        sender.send((byte) 0x0A);   // \n
    }

    /**
     * Has no body; BluetoothPrinter.connect assigns the socket directly on sender instead.
     */
    @Override
    public void connect(BluetoothSocket socket) {}
}

/*
 * Builds the same alignment, print-mode and line-feed commands as EscPosCommands, but takes the
 * legacy Alignment and Weight enums, and writes the bytes through the sender inherited from
 * PrinterSession. The charset is fixed to CodePageCharset in the constructor. Because connect is
 * empty, the socket has to be assigned on sender before anything is sent.
 */
package app.printer.legacy;

import android.bluetooth.BluetoothSocket;

import app.printer.legacy.enums.Alignment;
import app.printer.legacy.enums.Weight;
import app.printer.protocol.PrinterProtocol;
import app.printer.protocol.PrinterSession;
import app.printer.transport.CodePageCharset;

import app.tasks.AppHelpers;

import java.nio.charset.Charset;

public class EscPosCommandsLegacy extends PrinterSession implements PrinterProtocol
{
    // Набор символов
    public Charset charset;
    public EscPosCommandsLegacy(){
        this.charset = new CodePageCharset();
    }

    public void setAlignment(Alignment alignment) {
        // The value is converted to int first, and then only its low 8 bits are sent as the
        // alignment byte.
        sender.send((byte) 27, (byte) 0x61, (byte) (int) alignment.value);  // ESC a <align>
    }

    public void setTextStyle(
            Weight weight,
            boolean underline,
            boolean heightDuplex,
            boolean widthDuplex,
            boolean strikeout
    ) {
        // Positions 1, 2 and 6 are always false and position 0 is true only for Weight.B;
        // bitsToByte turns the array into the ESC ! flag byte.
        boolean[] bitmask = new boolean[]{
                weight == Weight.B,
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
     * Has no body; the socket reaches sender through direct assignment.
     */
    @Override
    public void connect(BluetoothSocket socket) {}
}

/*
 * Builds ESC/POS byte commands and sends them through the sender inherited from PrinterSession,
 * with text encoded by a code-page charset. Each method sends one complete command. The connect
 * method is empty and leaves the connection as it is.
 */
package app.printer.escpos2;

import android.bluetooth.BluetoothSocket;

import app.printer.escpos.enums2.Alignment;
import app.printer.escpos.enums2.Weight;
import app.printer.protocol.PrinterProtocol;
import app.printer.protocol.PrinterSession;
import app.printer.transport.CodePageCharset;

import app.tasks.AppHelpers;

import java.nio.charset.Charset;

public class EscPosCommands extends PrinterSession implements PrinterProtocol {

    public Charset charset = new CodePageCharset();

    @Override
    public void connect(BluetoothSocket socket) {

    }

    public void feed() {
        sender.send((byte) 10);
    }

    public void setAlignment(Alignment alignment) {
        // The cast drops the fraction, so LEFT 0.48 sends 0, CENTER 1.49 sends 1 and RIGHT 2.5
        // sends 2 as the ESC a argument.
        byte code = (byte) alignment.ratio;
        sender.send((byte) 27, (byte) 97, code);
    }

    // ESC ! n — режим печати
    public void setFontStyle(Weight font, boolean bold, boolean italic, boolean underline, boolean doublex2) {
        // Bits 1, 2 and 6 are always cleared; bit 0 is set only for font B, and bits 3, 4, 5 and 7
        // follow the bold, italic, underline and doublex2 flags.
        boolean[] bits = new boolean[8];
        bits[0] = font == Weight.B;
        bits[1] = false;
        bits[2] = false;
        bits[3] = bold;
        bits[4] = italic;
        bits[5] = underline;
        bits[6] = false;
        bits[7] = doublex2;
        byte code = AppHelpers.bitsToByte(bits);
        sender.send((byte) 27, (byte) 33, code);
    }
}

/*
 * Low-level ESC/POS helpers: each method sends one command through the sender inherited from
 * PrinterSession, and text is expected to be encoded with the cp1251 charset kept here.
 */
package app.printer.protocol.escpos;

import app.printer.enums.Alignment;
import app.printer.enums.Mode;
import app.printer.protocol.PrinterProtocol;
import app.printer.protocol.PrinterSession;

import app.tasks.AppHelpers;

import java.nio.charset.Charset;

public class EscPosBase extends PrinterSession implements PrinterProtocol {
    public Charset charset;

    {
        charset = Charset.forName("cp1251");
    }

    public void feedLine() {
        sender.send((byte) 10);
    }
    public void setAlignment(Alignment align) {
        sender.send((byte) 27, (byte) 97, (byte) align.value);
    }
    /**
     * Positions 1, 2 and 6 of the flag array stay false; only Mode.B sets the first.
     */
    public void setFontStyle(Mode mode, boolean emphasized, boolean doubleHeight, boolean doubleWidth, boolean underlined) {
        // ESC ! n, one flag per bit of n
        sender.send((byte) 0x1B, (byte) 0x21, AppHelpers.bitsToByte(new boolean[]{mode == Mode.B, false, false, emphasized, doubleHeight, doubleWidth, false, underlined}));
    }
}

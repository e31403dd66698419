package app.printer.transport;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

/**
 * Text encoding of the printer's code table that connect selects with ESC t (table 7 on the
 * 58 mm models, 17 on the Epson-table models): PC866, Cyrillic #2.
 */
public class CodePageCharset extends Charset {
    private static final Charset PC866 = Charset.forName("IBM866");

    public CodePageCharset() {
        super("CP866", null);
    }

    @Override
    public boolean contains(Charset cs) {
        return PC866.contains(cs);
    }

    @Override
    public CharsetDecoder newDecoder() {
        return PC866.newDecoder();
    }

    @Override
    public CharsetEncoder newEncoder() {
        return PC866.newEncoder();
    }
}

/*
 * Feature flags, all true by default, that PrinterSession reads to decide whether QR and text
 * elements get printed; EscPosPrinter.connect switches cut and barcode off.
 */
package app.printer.settings;

import app.printer.codes.ErrorCorrectionLevel;
import app.printer.codes.PrintScale;

import java.util.Arrays;
import java.util.HashSet;

public class PrinterSettings {

    public boolean qrCodeEnabled = true;
    public boolean barcodeEnabled = true;
    public boolean textEnabled = true;
    public boolean cutEnabled = true;

    public PrinterSettings() {
        new HashSet<>(Arrays.asList(ErrorCorrectionLevel.values()));
        new HashSet<>(Arrays.asList(PrintScale.values()));
    }
}

/*
 * Carries the data that EscPosPrinter encodes into a QR symbol.
 */
package app.printer.model;

public class QrCodeElement extends PrintElement {

    public QrCodeElement(String data) {
        super(data);
    }

}

/*
 * Four QR error-correction levels, L through H, with codes 0 to 3.
 */
package app.printer.escpos.enums2;

public enum ErrorLevel {
    L(0x00),
    M(0x01),
    Q(0x02),
    H(0x03);

    public int code;

    ErrorLevel(int code) {
        this.code = code;
    }
}

/*
 * Maps QR error correction levels L, M, Q and H to codes 0 through 3.
 */
package app.printer.enums;

// Уровень коррекции QR
public enum QrErrorLevel {
    L(0x00),
    M(0x01),
    Q(0x02),
    H(0x03);

    public int value;

    QrErrorLevel(int value) {
        this.value = value;
    }
}

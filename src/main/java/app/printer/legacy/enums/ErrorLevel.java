package app.printer.legacy.enums;

/**
 * code runs from 0 to 3 in declaration order, so it matches each constant's ordinal().
 */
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

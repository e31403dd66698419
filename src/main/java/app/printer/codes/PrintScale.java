/*
 * Lists QR module sizes 1 to 16, plus AUTO with value 0; EscPosPrinter sends value as the size
 * byte and uses X4 for every QR code.
 */
package app.printer.codes;

public enum PrintScale {
    AUTO("AUTO", 0),
    X1("X1", 1),
    X2("X2", 2),
    X3("X3", 3),
    X4("X4", 4),
    X5("X5", 5),
    X6("X6", 6),
    X7("X7", 7),
    X8("X8", 8),
    X9("X9", 9),
    X10("X10", 10),
    X11("X11", 11),
    X12("X12", 12),
    X13("X13", 13),
    X14("X14", 14),
    X15("X15", 15),
    X16("X16", 16);

    public String label;
    // QR module size sent with GS ( k function 67.
    public int value;

    PrintScale(String label, int scale) {
        this.label = label;
        this.value = scale;
    }
}

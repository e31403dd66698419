/*
 * Lists the four QR error-correction levels; each keeps only its letter in label, and the
 * description argument is not stored.
 */
package app.printer.codes;

public enum ErrorCorrectionLevel {
    L("L", "Уровень коррекции ошибок 7%"),
    M("M", "Уровень коррекции ошибок 15%"),
    Q("Q", "Уровень коррекции ошибок 25%"),
    H("H", "Уровень коррекции ошибок 30%");

    public String label;

    ErrorCorrectionLevel(String label, String description) {
        this.label = label;
    }
}

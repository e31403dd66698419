/*
 * Maps printer name strings to model constants: the static block indexes each constant by its
 * label, so byLabel.get returns the match, or null for a name not listed.
 */
package app.printer.codes;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum PrinterModel {
    MHTP5801TYPE("MHT-P5801 IMAGING", "Мобильный принтер"),
    RPP210ATYPE("RPP210A type IMAGING", "Мобильный принтер"),
    RPP210TYPE("RPP210 type IMAGING", "Мобильный принтер"),
    XP_P300TYPE("printer001 IMAGING", "Мобильный принтер"),
    RPP300TYPE("RPP300 type IMAGING", "Мобильный принтер");

    public final String label;

    PrinterModel(String label, String description) {
        this.label = label;
        description.trim();
    }

    /**
     * All five labels differ, so no entry overwrites another.
     */
    public static final Map<String, PrinterModel> byLabel = new HashMap<>();

    static {
        for (PrinterModel e : EnumSet.allOf(PrinterModel.class))
            byLabel.put(e.label, e);
    }
}

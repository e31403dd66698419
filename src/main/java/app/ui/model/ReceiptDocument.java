package app.ui.model;

import app.db.entity.MoneyPlacement;
import app.db.entity.SessionReport;
import app.db.entity.Trade;

import java.util.ArrayList;
import java.util.List;

/**
 * Receipt document model.
 */
public class ReceiptDocument {

    /** Receipt state. */
    public SessionReport header;

    /** Receipt lines from db. */
    public List<Trade> receiptLines = new ArrayList<>();
    /** non_fiscal money placement lines from db. */
    public List<MoneyPlacement> notes = new ArrayList<>();


    /**
     * Replaces the list reference. Passing null leaves receiptLines null despite the empty
     * default.
     */
    public void setReceiptLines(List<Trade> value) {
        receiptLines = value;
    }

    /**
     * Replaces the list reference. Passing null leaves notes null.
     */
    public void setNotes(List<MoneyPlacement> list) {
        notes = list;
    }
}

package app.ui.viewholders;

import app.ui.model.FiscalRecord;

import java.util.Comparator;

/**
 * Orders records by their date text (title), oldest first; ISO dates sort correctly as text.
 */
public final class CheckDateComparator implements Comparator<FiscalRecord> {
    public final CheckViewHolder2 holder;

    public CheckDateComparator(CheckViewHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public final int compare(FiscalRecord first, FiscalRecord second) {
        return String.valueOf(first.title).compareTo(String.valueOf(second.title));
    }
}

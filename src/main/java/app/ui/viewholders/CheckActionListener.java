package app.ui.viewholders;

import app.ui.model.FiscalRecord;
import app.work.Consumer;

/**
 * Passes a record tapped in a shift card's nested list on to the card holder's itemClickListener.
 */
public final class CheckActionListener implements Consumer {
    public final CheckViewHolder2 holder;

    public CheckActionListener(CheckViewHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(Object record) {
        if (holder.itemClickListener != null) {
            holder.itemClickListener.accept((FiscalRecord) record);
        }
    }
}

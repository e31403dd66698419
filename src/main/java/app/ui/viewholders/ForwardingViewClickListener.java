package app.ui.viewholders;

import android.view.View;

import app.ui.model.FiscalRecord;
import app.work.ItemClickListener;

/**
 * Forwards a long press on a nested record row to the card holder's actionListener.
 */
public final class ForwardingViewClickListener implements ItemClickListener<FiscalRecord> {
    public final CheckViewHolder2 holder;

    public ForwardingViewClickListener(CheckViewHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public final void onItemClick(FiscalRecord record, View view, int position) {
        if (holder.actionListener != null) {
            holder.actionListener.onItemClick(record, view, position);
        }
    }
}

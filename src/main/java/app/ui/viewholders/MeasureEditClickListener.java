/*
 * Edit-button handler created by MeasureViewHolder.bind. On click it fetches the holder's
 * ItemClickListener and, if one is set, passes the Measure, the clicked view and the bind-time
 * position; with no listener the click is ignored.
 */
package app.ui.viewholders;

import android.view.View;

import app.db.entity.Measure;
import app.work.ItemClickListener;

final class MeasureEditClickListener implements View.OnClickListener {
    private final MeasureViewHolder holder;
    private final Measure item;
    private final int position;

    MeasureEditClickListener(final MeasureViewHolder holder, final Measure item, final int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        ItemClickListener<Measure> listener = this.holder.clickListener;
        if (listener != null) {
            listener.onItemClick(this.item, v, this.position);
        }
    }
}

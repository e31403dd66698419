package app.ui.viewholders;

import android.view.View;

import app.ui.model.ShiftSession;

/**
 * Collapses or expands a shift card's record list on tap and redraws that card.
 */
public final class CheckItemClickListener implements View.OnClickListener {
    public final CheckViewHolder2 holder;
    public final ShiftSession session;
    public final int position;

    public CheckItemClickListener(CheckViewHolder2 holder, ShiftSession session, int position) {
        this.holder = holder;
        this.session = session;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String key = String.valueOf(session.sessionId);
        if (holder.expandedStates.containsKey(key)) {
            holder.expandedStates.remove(key);
        } else {
            holder.expandedStates.put(key, session.status);
        }
        if (holder.commodityListener != null && holder.commodityListener.fragment.adapter != null) {
            holder.commodityListener.fragment.adapter.notifyItemChanged(position);
        }
    }
}

/*
 * Immutable holder that pairs the check list fragment with one CheckViewHolder2, so both can be
 * passed together as a single value.
 */
package app.checks.listeners;

import com.mivano.garsatix.views.fragments.main.checks.CheckListFragment;

import app.ui.viewholders.CheckViewHolder2;

public final class CheckListPair {
    public final CheckListFragment fragment;
    public final CheckViewHolder2 viewHolder;

    public CheckListPair(CheckListFragment fragment, CheckViewHolder2 viewHolder) {
        this.fragment = fragment;
        this.viewHolder = viewHolder;
    }
}

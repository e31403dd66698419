/*
 * Dismiss listener for the check popup menu. It keeps the fragment and the record the menu was
 * opened for, but closing the menu triggers no action.
 */
package app.checks.listeners;

import com.mivano.garsatix.views.fragments.main.checks.CheckListFragment;

import app.ui.model.FiscalRecord;

import androidx.appcompat.widget.PopupMenu;

public final class PopupMenuItemClickListener implements PopupMenu.OnDismissListener {

    public final CheckListFragment fragment;

    public final FiscalRecord check;

    public PopupMenuItemClickListener(CheckListFragment checkListFragment, FiscalRecord check) {
        this.fragment = checkListFragment;
        this.check = check;
    }

    @Override
    public final void onDismiss(PopupMenu menu) {
        // nothing to do when the menu closes
    }

}

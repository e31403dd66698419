package app.checks.listeners;

import com.mivano.garsatix.views.fragments.main.checks.CheckListFragment;

import app.ui.model.FiscalRecord;

import d.b.i.g0;

/**
 * Keeps the fragment and the record the popup menu was opened for.
 */
public final class PopupMenuItemClickListener implements g0.a {

    public final CheckListFragment fragment;

    public final FiscalRecord check;

    public PopupMenuItemClickListener(CheckListFragment checkListFragment, FiscalRecord check) {
        this.fragment = checkListFragment;
        this.check = check;
    }

}

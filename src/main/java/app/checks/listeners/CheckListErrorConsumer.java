/*
 * Error handler for the check list load that writes the throwable both to the fragment's prefs log
 * at ERROR level and to Android's logcat under one tag.
 */
package app.checks.listeners;

import android.util.Log;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.checks.CheckListFragment;

import app.screens.BaseFragment;

import app.work.Consumer;

public final class CheckListErrorConsumer implements Consumer {
    public final CheckListFragment fragment;

    @Override
    public final void accept(Object obj) {
        BaseFragment baseFragment = fragment;
        // A non-Throwable argument fails this cast with ClassCastException.
        Throwable throwable = (Throwable) obj;
        baseFragment.prefs.log(LogType.ERROR, "ChecksFragment", "loadData", throwable);
        Log.e("ChecksFragment", "loadDataTest: ", throwable);
    }

    public CheckListErrorConsumer(CheckListFragment fragment) {
        this.fragment = fragment;
    }
}

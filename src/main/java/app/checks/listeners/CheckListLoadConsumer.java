/*
 * Applies a loaded list of checks to the list fragment: it replaces the fragment's checks, hides
 * progress, looks up the empty view and creates the adapter only if they are missing, then shows
 * either the empty view or the list and gives the data to the adapter. It ends by disposing the
 * fragment's stored subscription.
 */
package app.checks.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.checks.CheckListFragment;

import app.recycler.adapters.SimpleRecyclerViewAdapter;

import io.reactivex.rxjava3.disposables.Disposable;
import app.work.Consumer;

import java.util.List;

public final class CheckListLoadConsumer implements Consumer {
    public final CheckListFragment fragment;

    @Override
    public final void accept(Object obj) {
        CheckListFragment listFragment = fragment;
        List list = (List) obj;
        // Clear then addAll refreshes the list in place, so checks keeps its identity when it is
        // passed to setData below.
        listFragment.checks.clear();
        listFragment.checks.addAll(list);
        List checks = listFragment.checks;
        boolean isEmpty = checks == null || checks.size() == 0;
        listFragment.hideProgress();
        if (listFragment.emptyView == null) {
            listFragment.emptyView = (RelativeLayout) listFragment.requireView().findViewById(R.id.ll_is_empty_on_check_list);
        }
        if (listFragment.adapter == null) {
            listFragment.adapter = new SimpleRecyclerViewAdapter<>();
        }
        // An empty result shows the empty view and hides the list; otherwise the reverse happens,
        // and only then is setData called.
        listFragment.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        listFragment.checkList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (!isEmpty) {
            listFragment.adapter.setData(listFragment.checks);
        }
        Disposable disposable = listFragment.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public CheckListLoadConsumer(CheckListFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Shows the users list when the observed data has entries and the empty placeholder otherwise,
 * handing the delivered list to the adapter unchanged.
 */
package app.catalog.users.listeners;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.garsatix.views.fragments.main.catalog.users.UsersFragment;

import app.db.entity.User;
import app.recycler.adapters.SimpleRecyclerViewAdapter;

import java.util.List;

public final class UsersObserver implements Observer<List<User>> {
    public final View emptyView;
    public final RecyclerView recyclerView;
    public final SimpleRecyclerViewAdapter adapter;

    public UsersObserver(View emptyView, RecyclerView recyclerView, SimpleRecyclerViewAdapter adapter) {
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(List<User> userViewItems) {
        List<User> data = userViewItems;
        int defaultId = UsersFragment.DEFAULT_ID;
        // A null or empty list leaves the adapter untouched, so its previous rows stay loaded but
        // hidden until non-empty data arrives.
        if (data != null && data.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setData(data);
        }
        else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}

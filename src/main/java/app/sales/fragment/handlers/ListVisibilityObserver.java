/*
 * Keeps a list view in step with observed data: the list is hidden when the data is null or empty
 * and shown otherwise, and the adapter is updated every time.
 */
package app.sales.fragment.handlers;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.adapters.SimpleRecyclerViewAdapter;

import java.util.ArrayList;

public final class ListVisibilityObserver implements Observer {
    public final RecyclerView listView;

    public final SimpleRecyclerViewAdapter adapter;

    public ListVisibilityObserver(RecyclerView listView, SimpleRecyclerViewAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(Object o) {
        ArrayList gridItems = (ArrayList) o;
        boolean isEmpty = gridItems == null || gridItems.isEmpty();
        listView.setVisibility(isEmpty
                ? View.GONE
                : View.VISIBLE);
        // A null or empty list is replaced with a new empty ArrayList, so the adapter is never
        // handed null.
        adapter.setData(isEmpty
                ? new ArrayList<>()
                : gridItems);
    }
}

/*
 * Reacts to each new search query by asking the view model for matching products. The matches are
 * bound to the list through a fresh ProductListObserver, and only the latest query's results stay
 * observed.
 */
package app.catalog.product.listeners;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.garsatix.views.fragments.main.catalog.product.ProductFragment;

import app.recycler.adapters.MultipleRecyclerViewAdapter;

public final class ProductSearchObserver implements Observer {
    public final ProductFragment fragment;
    public final MultipleRecyclerViewAdapter adapter;
    public final RecyclerView recyclerView;
    public final View view;
    private LiveData currentResults;
    private Observer currentResultsObserver;

    public ProductSearchObserver(ProductFragment fragment, View view, RecyclerView recyclerView, MultipleRecyclerViewAdapter adapter) {
        this.fragment = fragment;
        this.view = view;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object obj) {
        // Detaching the previous query's LiveData stops stale results from overwriting the list,
        // for example results for "ab" arriving after "abc" was typed. It is null only before the
        // first query.
        if (currentResults != null) {
            currentResults.removeObserver(currentResultsObserver);
        }
        currentResults = fragment.productViewModel.searchProducts((String) obj);
        currentResultsObserver = new ProductListObserver(fragment, view, recyclerView, adapter);
        // Observing with the view lifecycle owner removes this observer when the fragment's view
        // is destroyed.
        currentResults.observe(fragment.getViewLifecycleOwner(), currentResultsObserver);
    }
}

/*
 * Switches the taxes screen between its list and a placeholder view. A non-empty tax list hides
 * the placeholder, shows the recycler view and loads the adapter, while null or an empty list
 * shows the placeholder and hides the list.
 */
package app.ui.catalog;

import android.view.View;

import androidx.lifecycle.Observer;

import com.mivano.garsatix.views.fragments.main.catalog.TaxesFragment;

import app.db.entity.Tax;
import app.recycler.adapters.SimpleRecyclerViewAdapter;

import java.util.List;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class TaxesListObserver implements Observer {

    public final TaxesFragment fragment;
    public final View view;
    public final SimpleRecyclerViewAdapter adapter;

    @Override
    public final void onChanged(Object value) {
        List<Tax> taxes = (List<Tax>) value;
        if (taxes != null && taxes.size() > 0) {
            view.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
            adapter.setData(taxes);
        } else {
            view.setVisibility(View.VISIBLE);
            fragment.recyclerView.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows the catalog menu as a recycler view list. The list is fixed at five entries: goods,
 * categories, users, taxes and measures. Each entry pairs a destination id with a title string and
 * an icon, read through the catalog view model's context. Rows are bound by a
 * CatalogItemViewHolder, and selections go to a CatalogSelectObserver that is given this fragment.
 * The toolbar's up arrow is enabled while the screen is shown.
 */
package com.mivano.garsatix.views.fragments.main.catalog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.CatalogViewModel;

import app.ui.model.MenuEntry;
import app.tasks.AppHelpers;
import app.ui.catalog.CatalogBaseFragment;
import app.ui.catalog.CatalogSelectObserver;
import app.recycler.adapters.SimpleRecyclerViewAdapter;
import app.ui.viewholders.CatalogItemViewHolder;

import java.util.ArrayList;

public class CatalogFragment extends CatalogBaseFragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_catalog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "CatalogFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "CatalogFragment", "Открыт экран Справочники");
        // The cast requires an AppCompatActivity host. The support action bar can still be null
        // when the activity has none, so the up arrow is set only when it exists.
        AppCompatActivity toolbarHost = (AppCompatActivity) requireActivity();
        ActionBar actionBar = toolbarHost.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        RecyclerView recyclerView = AppHelpers.initRecyclerView(view, R.id.recycler_view_on_catalog_fragment);
        final View viewIsEmpty = view.findViewById(R.id.ll_is_empty_catalog_list);
        CatalogViewModel viewModel = catalogViewModel;
        viewModel.logger.log(LogType.DEBUG, "CatalogViewModel", "getCatalogs: ");
        // Every entry gets its destination id first, then a title and an icon. The two empty
        // strings and the trailing true are the same for all five entries.
        ArrayList<MenuEntry> catalogEntries = new ArrayList<>();
        catalogEntries.add(new MenuEntry(R.id.productFragment, viewModel.context.getString(R.string.title_goods), "", "",
                viewModel.context.getResources().getDrawable(R.drawable.ic_goods), true));
        catalogEntries.add(new MenuEntry(R.id.categoryFragment, viewModel.context.getString(R.string.title_categories), "", "",
                viewModel.context.getResources().getDrawable(R.drawable.ic_cotegories), true));
        catalogEntries.add(new MenuEntry(R.id.usersFragment, viewModel.context.getString(R.string.title_users), "", "",
                viewModel.context.getResources().getDrawable(R.drawable.ic_person), true));
        catalogEntries.add(new MenuEntry(R.id.taxFragment, viewModel.context.getString(R.string.title_tax), "", "",
                viewModel.context.getResources().getDrawable(R.drawable.ic_receipts_list), true));
        catalogEntries.add(new MenuEntry(R.id.measuresFragment, viewModel.context.getString(R.string.title_measures), "", "",
                viewModel.context.getResources().getDrawable(R.drawable.ic_measure), true));

        SimpleRecyclerViewAdapter<MenuEntry, CatalogItemViewHolder> catalogAdapter
                = new SimpleRecyclerViewAdapter<>();
        // Binder and listener are assigned before the adapter is attached and given data, so the
        // first bound row already has both.
        catalogAdapter.binder = new CatalogItemViewHolder(R.layout.layout_catalog_item);
        catalogAdapter.listener = new CatalogSelectObserver(this);

        recyclerView.setAdapter(catalogAdapter);

        // This switches between the empty placeholder and the list, and data reaches the adapter
        // only on the non-empty branch. With the five entries built above, size is 5, so the
        // placeholder is hidden and the list is shown.
        if (catalogEntries.size() > 0) {
            viewIsEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            catalogAdapter.setData(catalogEntries);
        } else {
            viewIsEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}

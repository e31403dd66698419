/*
 * Lists the profile items in a recycler. An observer of kkmViewModel.getReports() feeds them into
 * the adapter, and item taps go to a click listener that holds this fragment. clearViewReferences
 * removes the observers from that LiveData.
 */
package com.mivano.garsatix.views.fragments.main.kkm;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import app.tasks.AppHelpers;
import app.screens.BaseFragment;
import app.ui.kkm.listeners.KkmProfileItemClickListener;
import app.ui.kkm.listeners.KkmProfileItemsObserver;
import app.recycler.adapters.SimpleRecyclerViewAdapter;
import app.ui.viewholders.SettingsItemViewHolder;

public class KkmProfileFragment extends BaseFragment {
    private static final String TAG = "KkmProfileFragment";

    @Override
    public void clearViewReferences() {
        Log.d(TAG, "clearViewsReference: ");
        // Skips removal when the view model is missing or nothing observes the LiveData.
        if (kkmViewModel != null && kkmViewModel.getReports().hasObservers()) {
            kkmViewModel.getReports().removeObservers(getViewLifecycleOwner());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_kkm_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, TAG, "onViewCreated");
        prefs.log(LogType.TRACE, TAG, "Открыт экран Профиль ККМ");

        final SimpleRecyclerViewAdapter itemsAdapter = new SimpleRecyclerViewAdapter<>();
        RecyclerView recyclerView = AppHelpers.initRecyclerView(requireView(), R.id.recycler_view_on_kkm_profile);
        SettingsItemViewHolder binder = new SettingsItemViewHolder(R.layout.layout_settings_item);
        itemsAdapter.binder = binder;
        itemsAdapter.listener = new KkmProfileItemClickListener(this);
        recyclerView.setAdapter(itemsAdapter);
        // The observer receives the adapter so it can fill it. Because it is bound to the view
        // lifecycle, it stops when the view is destroyed.
        kkmViewModel.getReports().observe(getViewLifecycleOwner(), new KkmProfileItemsObserver(this, itemsAdapter));
    }
}

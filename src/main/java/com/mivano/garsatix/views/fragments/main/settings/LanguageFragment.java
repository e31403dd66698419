/*
 * Lists the available languages in a RecyclerView. The adapter uses SettingsItemViewHolder to bind
 * each MenuEntry and a LanguageSelectListener that receives the fragment to handle taps. The
 * adapter is attached to the RecyclerView before the size check, so the list has an adapter even
 * when it stays hidden.
 */
package com.mivano.garsatix.views.fragments.main.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import app.ui.model.MenuEntry;
import app.tasks.AppHelpers;
import app.recycler.adapters.SimpleRecyclerViewAdapter;
import app.ui.viewholders.SettingsItemViewHolder;
import app.settings.listeners.LanguageSelectListener;

import java.util.ArrayList;

/**
 * Lists the languages from settingsViewModel, or shows the empty-state view when there are none.
 */
public class LanguageFragment extends BaseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_language, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prefs.log(LogType.DEBUG, "LanguageFragment", "onViewCreated");

        // requireView here returns the view passed in, because onViewCreated runs after
        // onCreateView has returned it.
        View emptyView = requireView().findViewById(R.id.ll_is_empty_language_list);

        RecyclerView recyclerView = AppHelpers.initRecyclerView(requireView(), R.id.recycler_view_on_language_fragment);

        ArrayList<MenuEntry> menuEntryList = settingsViewModel.getLanguages();

        SimpleRecyclerViewAdapter adapter = new SimpleRecyclerViewAdapter<>();
        adapter.binder = new SettingsItemViewHolder(R.layout.layout_settings_item);
        adapter.listener = new LanguageSelectListener(this);
        recyclerView.setAdapter(adapter);

        // Exactly one of the two views is left visible. setData is called only for a non-empty
        // list, so an empty result leaves the adapter with no data.
        if (menuEntryList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            adapter.setData(menuEntryList);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}

/*
 * Lists the user's measures, with an add button, a per-row menu and an intro tip anchored to the
 * add button. bindViews, setupAdapter and observeMeasures run in onViewCreated and again in each
 * onResume. Each of them is written to tolerate repeated calls: views are looked up only while
 * null, the adapter is reused while it exists, and the observer is registered only when none is
 * present. clearViewReferences nulls the views and the adapter, so the next view builds them
 * again.
 */
package com.mivano.garsatix.views.fragments.main.catalog.measure;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import app.db.entity.Measure;
import app.tasks.AppHelpers;
import app.ui.tip.OverlayShape;
import app.ui.catalog.CatalogBaseFragment;
import app.ui.measure.handlers.MeasuresAddClickListener;
import app.ui.measure.handlers.MeasureMenuItemListener;
import app.ui.measure.handlers.MeasuresListObserver;
import app.intro.anim.SimpleIntroView;
import app.recycler.adapters.SimpleRecyclerViewAdapter;
import app.ui.viewholders.MeasureViewHolder;

public class MeasuresFragment extends CatalogBaseFragment {

    public RecyclerView recyclerView;
    public RelativeLayout emptyLayout;
    public FloatingActionButton addButton;

    public static final int DEFAULT_STATE = 0;
    /**
     * Kept across setupAdapter calls so that a resume reuses the same adapter. It is nulled in
     * clearViewReferences, so each new view gets a new one.
     */
    public SimpleRecyclerViewAdapter<Measure, MeasureViewHolder> measuresAdapter;


    public MeasuresFragment() {
        // Required empty public constructor
    }


    @Override
    public void clearViewReferences() {
        Log.d("MeasuresFragment", "clearViewsReference: ");
        measuresAdapter = null;
        recyclerView = null;
        emptyLayout = null;
        addButton = null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.head_measure_option_menu, menu);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_measures, container, false);
    }


    @Override
    public void onDestroy() {
        // Calls onStop directly before the superclass's onDestroy.
        onStop();
        super.onDestroy();
    }


    /**
     * An observer is registered only while none exists, so the calls from both onViewCreated and onResume do not
     * stack observers. getMeasures runs only on that first registration.
     */
    public final void observeMeasures() {
        if (!measureViewModel.observeMeasures().hasObservers()) {
            measureViewModel.observeMeasures().observe(getViewLifecycleOwner(), new MeasuresListObserver(this));
            measureViewModel.getMeasures();
        }
    }


    public final void bindViews() {
        Log.d("MeasuresFragment", "initViews: ");

        View rootView = requireView();

        if (recyclerView == null)
            recyclerView = AppHelpers.initRecyclerView(rootView, R.id.recycler_view_on_measures_fragment);

        if (emptyLayout == null)
            emptyLayout = rootView.findViewById(R.id.ll_is_empty_measures_list);

        if (addButton == null)
            addButton = rootView.findViewById(R.id.fab_add_new_measure);
    }


    /**
     * A new row binder with a fresh menu listener is made on each call and set on the adapter. The
     * adapter itself is created only while it is null.
     */
    public final void setupAdapter() {
        MeasureViewHolder binder;
        binder = new MeasureViewHolder(R.layout.item_of_list_measure);
        binder.clickListener = new MeasureMenuItemListener(this);

        if (measuresAdapter == null) measuresAdapter = new SimpleRecyclerViewAdapter<>();
        measuresAdapter.binder = binder;
        recyclerView.setAdapter(measuresAdapter);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // Only the show-intro item is handled here. Any other item returns false, so other
        // handlers can take the click.
        if (menuItem.getItemId() == R.id.menu_show_intro) {
            prefs.log(LogType.TRACE, "MeasuresFragment", "Нажата кнопка Показать подсказку");
            showIntro(true);
            return true;
        } else {
            return false;
        }
    }


    /**
     * true shows the tip at once, from the menu. false calls only buildTip, on screen open. Any
     * exception is printed and swallowed, so the screen still opens.
     */
    public final void showIntro(boolean showAsPrompt) {
        try {
            String info = getString(R.string.message_intro_on_measure);
            SimpleIntroView introView = new SimpleIntroView(
                    requireActivity(),  // Parent context
                    addButton,      // Anchor view
                    info,  // Text
                    "VIEW_ADD_CATEGORY_ID_TAG",  // Unique
                    OverlayShape.CIRCLE  // Anchor view shape
            );
            if (showAsPrompt) introView.show();
            else introView.buildTip();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        bindViews();
        setupAdapter();
        observeMeasures();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prefs.log(LogType.DEBUG, "MeasuresFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "MeasuresFragment", "Открыт экран Ед. измерений");

        bindViews();

        Log.d("MeasuresFragment", "setActions: ");

        // bindViews must run before this line, because it assigns addButton. The click listener is
        // attached only here, not in onResume.
        addButton.setOnClickListener(new MeasuresAddClickListener(this));

        setupAdapter();

        showIntro(false);

        // Runs after setupAdapter, so the adapter exists by the time the observer is registered
        // with this fragment.
        observeMeasures();
    }


}

/*
 * Shows the catalog's categories in a list that can be switched between a two-column grid and a
 * single vertical column, with a button for adding a category and an intro tip anchored to that
 * button. The chosen layout is kept in the shared "STATE_VIEW" preference, which the options menu,
 * the toggle handler and setupList all read. onViewCreated binds the views and then calls
 * setupList and showIntro, which both need those views assigned first. setupList is called again
 * on every toggle, and each call rebuilds the layout manager, row binder and adapter and
 * re-subscribes to the category query.
 */
package com.mivano.garsatix.views.fragments.main.catalog.category;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import app.ui.tip.OverlayShape;
import app.ui.catalog.CatalogBaseFragment;
import app.ui.catalog.category.CategoryAddClickListener;
import app.ui.catalog.category.CategoryItemMenuListener;
import app.ui.catalog.category.CategoryListObserver;
import app.intro.anim.SimpleIntroView;
import app.recycler.adapters.SimpleRecyclerViewAdapter;
import app.ui.viewholders.CategoryGridViewHolder;
import app.ui.viewholders.CategoryLinearViewHolder;
import app.ui.viewholders.CategoryViewHolder;
import app.prefs.Prefs;

public class CategoryFragment extends CatalogBaseFragment {

    public RecyclerView recyclerView;
    public ConstraintLayout emptyListLayout;
    public FloatingActionButton addButton;
    /**
     * Kept across setupList calls so that the previous subscription can be removed before a new
     * one is made.
     */
    private LiveData categoryItems;


    public CategoryFragment() {
        // Required empty public constructor
    }


    /**
     * Nulls every view field. onViewCreated assigns them again, so code that touches them between the two
     * calls gets null.
     */
    @Override
    public void clearViewReferences() {
        Log.d("CategoryFragment", "clearViewsReference: ");
        recyclerView = null;
        emptyListLayout = null;
        addButton = null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.head_category_option_menu, menu);
        // "STATE_VIEW": 1 - grid layout, 2 - linear layout
        int savedState = Prefs.getInt("STATE_VIEW");
        MenuItem viewListItem = menu.getItem(0);
        Context appContext = requireContext();
        // The icon matches the stored mode: 1 gets the grid-list icon, and any other value,
        // including an unset one, gets the module icon.
        viewListItem.setIcon(appContext.getDrawable(savedState == 1 ? R.drawable.ic_grid_list : R.drawable.ic_baseline_view_module));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        // Handles three items: home goes back to the catalog screen, the view-list item toggles
        // the layout, and show-intro displays the tip. Any other id returns false, so the click is
        // left to other handlers.
        if (itemId != android.R.id.home) {

            if (itemId != R.id.ic_view_list) {

                if (itemId != R.id.menu_show_intro) {
                    return false;
                } else {
                    prefs.log(LogType.TRACE, "CategoryFragment", "Нажата кнопка Показать подсказку");
                    showIntro(true);
                    return true;
                }
            } else {
                prefs.log(LogType.TRACE, "CategoryFragment", "Нажата кнопка Изменить тип отображения");
                Log.d("CategoryFragment", "setListState: ");

                // Any stored value other than 1, including an unset one, switches to 1 (grid). So
                // the first tap from an unset state gives the grid, and the next tap gives 2
                // (linear).
                if (Prefs.getInt("STATE_VIEW") == 1) {
                    Prefs.putInt("STATE_VIEW", 2);
                    Context appContext = requireContext();
                    item.setIcon(appContext.getDrawable(R.drawable.ic_baseline_view_module));
                } else {
                    Prefs.putInt("STATE_VIEW", 1);
                    Context appContext = requireContext();
                    item.setIcon(appContext.getDrawable(R.drawable.ic_grid_list));
                }

                // Rebuilds the list at once so the new layout shows without reopening the screen.
                setupList();
                return true;
            }
        } else {
            prefs.log(LogType.TRACE, "CategoryFragment", "Нажата кнопка Назад");
            // Goes back through a navigation action to the catalog screen rather than popping the
            // back stack.
            navController.navigate(R.id.action_categoryFragment_to_catalogFragment, null, null);
            return true;
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "CategoryFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "CategoryFragment", "Открыт экран Категории");
        Log.d("CategoryFragment", "initViews: ");

        // The recycler view has to be assigned before setupList runs, because setupList uses it
        // directly.
        recyclerView = view.findViewById(R.id.recycler_view_on_categoty_fragment);
        recyclerView.setHasFixedSize(true);

        emptyListLayout = view.findViewById(R.id.ll_is_empty_categoty_list);
        // addButton has to be assigned before showIntro, which uses it as the tip's anchor.
        addButton = view.findViewById(R.id.fab_add_new_category);

        toolbar = view.findViewById(R.id.toolbar);

        Log.d("CategoryFragment", "setActions: ");
        addButton.setOnClickListener(new CategoryAddClickListener(this));

        setupList();

        showIntro(false);
    }

    /**
     * true shows the tip at once, as from the menu. false only calls buildTip, as on screen open.
     * Any exception is printed and swallowed, so a failed tip does not stop the screen from
     * opening.
     */
    public final void showIntro(boolean showAsPrompt) {
        try {
            String info = getString(R.string.message_intro_on_category);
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


    public final void setupList() {
        Log.d("CategoryFragment", "updateListState: ");

        RecyclerView.LayoutManager layoutManager;

        Log.d("CategoryFragment", "getStateView: ");

        // set a GridLayoutManager with default vertical orientation and 2 number of columns
        int savedInstance = Prefs.getInt("STATE_VIEW");

        // Value 1 gives two columns. Value 2 and any other value, unset included, give a vertical
        // linear list that is not reversed.
        if (savedInstance == 1) {

            Context context = requireContext();
            layoutManager = new GridLayoutManager(context, 2);

        } else if (savedInstance == 2) {

            layoutManager = new LinearLayoutManager(requireContext(), 1, false); // vertical, not reversed
        } else {

            layoutManager = new LinearLayoutManager(requireContext(), 1, false); // vertical, not reversed
        }

        recyclerView.setLayoutManager(layoutManager);

        Log.d("CategoryFragment", "setupAdapter: ");

        CategoryViewHolder binder;

        // Reads the preference again to pick the row layout, so the row binder matches the layout
        // manager chosen above: the grid binder only for 1 and the linear one otherwise.
        if (Prefs.getInt("STATE_VIEW") == 1) {
            binder = new CategoryGridViewHolder(R.layout.layout_category_item_grid);
        } else {
            binder = new CategoryLinearViewHolder(R.layout.layout_category_item_list);
        }

        binder.clickListener = new CategoryItemMenuListener(this);

        // A new adapter is made on every call, so a toggle replaces the adapter. The observer
        // registered below receives this adapter.
        SimpleRecyclerViewAdapter adapter = new SimpleRecyclerViewAdapter<>();
        adapter.binder = binder;
        recyclerView.setAdapter(adapter);

        categoryViewModel.logger.log(LogType.DEBUG, "CategoryViewModel", "getCategoryItems: ");
        // Drops the earlier observers that this view's owner registered on the old query before
        // subscribing again. Without this, each toggle would leave one more observer.
        if (categoryItems != null) categoryItems.removeObservers(getViewLifecycleOwner());
        categoryItems = categoryViewModel.categoryRepository.dao.observeAll();
        categoryItems.observe(getViewLifecycleOwner(), new CategoryListObserver(this, adapter));
    }
}

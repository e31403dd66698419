/*
 * Shows the tax group list from taxGroupViewModel's observed list. The list is rendered with a
 * SimpleRecyclerViewAdapter and TaxViewHolder rows, and a TaxesListObserver receives the fragment,
 * the adapter and the empty-list view. An intro tip anchored on the recycler view is built without
 * forcing each time the view is created. The options menu item replays that tip on demand.
 * recyclerView must be set before the adapter and the tip are set up, and clearViewReferences
 * drops it along with the list observers.
 */
package com.mivano.garsatix.views.fragments.main.catalog;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import app.tasks.AppHelpers;
import app.ui.tip.OverlayShape;
import app.ui.catalog.CatalogBaseFragment;
import app.ui.catalog.TaxesListObserver;
import app.ui.catalog.TaxesNoopObserver;
import app.intro.anim.SimpleIntroView;
import app.recycler.adapters.SimpleRecyclerViewAdapter;
import app.ui.viewholders.TaxViewHolder;

public class TaxesFragment extends CatalogBaseFragment {

    public static final int INITIAL_VALUE = 0;
    /**
     * Public, and null when no view exists. It is set in onViewCreated and cleared in
     * clearViewReferences.
     */
    public RecyclerView recyclerView = null;

    @Override
    public void clearViewReferences() {
        Log.d("TaxFragment", "clearViewsReference: ");
        recyclerView = null;
        // removeObservers only removes observers registered with this view lifecycle owner, which
        // is the owner setupAdapter observes with.
        if (taxGroupViewModel.getObserveList().hasObservers())
            taxGroupViewModel.getObserveList().removeObservers(getViewLifecycleOwner());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu below is not invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.head_taxes_optional_menu, menu);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_taxes, container, false);
    }

    /**
     * With forceShow true (a menu tap), the tip is shown at once; with false, only buildTip is
     * called. Any exception is printed and not rethrown, so a failing tip does not interrupt view
     * setup or menu handling.
     */
    public final void showIntro(boolean forceShow) {
        try {
            String message = getString(R.string.message_intro_on_taxes);
            SimpleIntroView introView = new SimpleIntroView(requireActivity(), recyclerView, message, "VIEW_ADD_PRODUCT_ID_TAG", OverlayShape.CIRCLE);
            if (forceShow) {
                introView.show();
            } else {
                introView.buildTip();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int menuItemId = item.getItemId();
        if (menuItemId == R.id.menu_show_intro) {
            prefs.log(LogType.TRACE, "TaxFragment", "Нажата кнопка Показать подсказку");
            showIntro(true);
        }
        // Returns false even after the intro item is handled, so the selection is not reported as
        // consumed.
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "TaxFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "TaxFragment", "Открыт экран Налоги");
        Log.d("TaxFragment", "initViews: ");
        // Must be assigned here because setupAdapter and showIntro both read recyclerView.
        recyclerView = AppHelpers.initRecyclerView(view, R.id.recycler_view_on_tax_fragment);
        recyclerView = AppHelpers.initRecyclerView(requireView(), R.id.recycler_view_on_tax_fragment);
        toolbar = view.findViewById(R.id.toolbar);
        setupAdapter(view);
        showIntro(false);
    }

    private void setupAdapter(@NonNull View view) {
        Log.d("TaxFragment", "setupAdapter: ");
        TaxViewHolder taxBinder = new TaxViewHolder(R.layout.layout_tax_item);
        SimpleRecyclerViewAdapter taxAdapter = new SimpleRecyclerViewAdapter<>();
        final View viewIsEmpty = requireView().findViewById(R.id.ll_is_empty_tax_list);
        taxAdapter.binder = taxBinder;
        // Row selections go to the shared TaxesNoopObserver instance.
        taxAdapter.listener = TaxesNoopObserver.INSTANCE;
        recyclerView.setAdapter(taxAdapter);
        // Observing with the view lifecycle owner ties the observer to this view. The observer is
        // handed this fragment, the empty-list placeholder and the adapter.
        taxGroupViewModel.getObserveList()
                .observe(getViewLifecycleOwner(),
                        new TaxesListObserver(this, viewIsEmpty, taxAdapter));
    }
}

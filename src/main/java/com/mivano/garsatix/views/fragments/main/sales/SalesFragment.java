/*
 * Drives the check-filling sales screen. When the view is created, it checks shift status on a
 * background thread and then either routes to the open-shift, shift or initialization screens or
 * wires up the check list, favorites, product search, scan and payment buttons. Public fields hold
 * views, sums, the trade record and flags; the handler objects built here receive the fragment
 * itself. setOpenShiftState fixes the setup order, and onResume rebinds the lists each time the
 * screen returns. onPause, onStop and clearViewReferences undo the work in layers: search and
 * dialog first, then toolbar, soft-input mode and view models, then observers and view references.
 */
package com.mivano.garsatix.views.fragments.main.sales;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.ProductViewModel;
import com.mivano.garsatix.viewmodels.SalesViewModel;
import com.mivano.garsatix.views.activities.MainActivity;

import androidx.core.view.MenuItemCompat;

import app.prefs.Prefs;
import app.db.entity.SessionReport;
import app.db.entity.Trade;
import app.db.entity.Product;
import app.tasks.AppHelpers;
import app.ui.actions.CancelDialogListener2;
import app.ui.actions.SalesRetryListener;
import app.recycler.adapters.SimpleRecyclerViewAdapter;
import app.recycler.adapters.FavoriteRecyclerViewAdapter;
import app.ui.viewholders.CommodityViewHolder;
import app.ui.viewholders.ProductViewHolder;
import app.sales.fragment.handlers.SalesListObserver;
import app.sales.fragment.handlers.SalesItemClickHandler;
import app.sales.fragment.handlers.ProductSelectHandler;
import app.sales.fragment.handlers.SalesItemRemoveHandler;
import app.sales.fragment.handlers.SalesCommoditiesObserver;
import app.sales.fragment.handlers.SalesOperationLoader;
import app.sales.fragment.handlers.ListVisibilityObserver;
import app.sales.fragment.handlers.BaseSaleFragment;
import app.sales.fragment.handlers.SalesAnimatorEndListener;
import app.sales.fragment.handlers.LoadShiftCallable;
import app.sales.fragment.handlers.SalesDataListener;
import app.sales.fragment.handlers.SalesStateObserver;
import app.sales.fragment.handlers.ShiftStatusLoader;
import app.sales.fragment.handlers.NextDocumentNumberLoader;
import app.ui.model.ViewItem;
import app.intro.anim.SalesIntroView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

/**
 * Implements View.OnClickListener so that one onClick serves the scan button, the quick-commodity
 * button and the make-sale button, all registered in setActions.
 */
public class SalesFragment extends BaseSaleFragment implements View.OnClickListener {

    private static final String TAG = "SalesFragment";
    public static final int DEFAULT_STATE = 0;
    /**
     * Monitor for showIntro. The empty array only serves as an object to lock on, so two intro
     * builds on this fragment run one after the other.
     */
    public final Object lock = new Object[0];

    /**
     * View references are found lazily by initViews and set back to null by clearViewReferences.
     * They are public, and handler objects are given this fragment.
     */
    public RelativeLayout emptyLayout = null;
    public Group contentGroup = null;
    public SearchView searchView = null;
    public FloatingActionButton scanFab = null;

    /**
     * Menu items come from onCreateOptionsMenu. searchMenuItem may also come from the toolbar menu
     * through initSearchViewItem.
     */
    public Menu optionsMenu = null;
    public Toolbar toolbar = null;
    public MenuItem searchMenuItem;
    public MenuItem deleteMenuItem;
    public MenuItem introMenuItem;
    public TextView checkNumberView;
    public TextView currentTimeView;
    public TextView operationTypeView;
    public TextView operationValueView;
    public Button makeSellButton;
    public Button makeQuickButton;

    /**
     * Permissions of the current user, filled from the session in onViewCreated. The search expand
     * listener checks them before letting the search field open.
     */
    public List<String> cashierRoles = new ArrayList<>();

    /**
     * True when the app_theme string resource equals GarsaTixTheme. It picks the toolbar colour
     * that is restored when search collapses and in onStop.
     */
    public Boolean garsaTixTheme = false;

    /**
     * Chooses between the open-shift and close-shift routes and gates the intro. This class never
     * assigns it, so it stays false unless code outside the class changes it.
     */
    public Boolean shiftOpen = false;

    /**
     * Whether the check holds items. It controls the delete menu item, whether make-sale proceeds
     * and whether quick commodity goes through a dialog. This class only reads it.
     */
    public Boolean hasProducts = false;


    /**
     * Resolves colorPrimaryDark from the context's theme. If the theme lacks the attribute, the
     * default 0 is returned. The TypedArray is recycled before returning, as the platform requires
     * after reading.
     */
    public static int getPrimaryDarkColor(Context context) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{R.attr.colorPrimaryDark});
        int res = a.getColor(0, 0);
        a.recycle();
        return res;
    }

    /**
     * Weak so the fragment does not keep the activity alive. Set in onViewCreated; uses call get()
     * when needed.
     */
    public WeakReference<MainActivity> activityRef = null;

    /**
     * Holds Rx subscriptions for this view. clearViewReferences disposes it, and because the field
     * is final, a disposed container immediately disposes anything added afterwards.
     */
    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    /**
     * Plays a 250 ms circular reveal on the toolbar. containsOverflow true grows the radius from 0
     * to width when search opens; false shrinks it from width to 0 when search closes, with
     * SalesAnimatorEndListener receiving the end. The toolbar turns white and the status bar grey
     * first. On close, the status bar returns to the theme's primary dark colour as soon as the
     * animation starts, not when it ends.
     */
    public static void animateSearchToolbar(SalesFragment fragment, boolean numberOfMenuIcon, boolean containsOverflow) {
        Log.d(TAG, "animateSearchToolbar: ");
        fragment.setToolbarBackground(android.R.color.white);
        fragment.setStatusBarColor(ContextCompat.getColor(fragment.activityRef.get(), R.color.quantum_grey_600));
        if (containsOverflow) {
            // The radius is the toolbar width, minus the overflow button width when
            // numberOfMenuIcon is set, minus half an action button width, with the multiply done
            // before the integer divide. Example: a 1080 px toolbar, 98 px overflow width and 96
            // px button width give 1080 - 98 - 48 = 934.
            int width = fragment.toolbar.getWidth()
                    - (numberOfMenuIcon ? fragment.getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) : 0)
                    - fragment.getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * 1 / 2;
            // Layout direction 1 is right-to-left, so the centre x is the toolbar width minus
            // width there and width otherwise; y is half the toolbar height. In the example above,
            // the centre x is 934 left-to-right and 146 right-to-left.
            Animator createCircularReveal = ViewAnimationUtils.createCircularReveal(fragment.toolbar, ((fragment.getResources().getConfiguration().getLayoutDirection() != 1 ? 0 : 1) != 0 ? fragment.toolbar.getWidth() - width : width), fragment.toolbar.getHeight() / 2, 0, width);
            createCircularReveal.setDuration(250);
            createCircularReveal.start();
        } else {
            int width = fragment.toolbar.getWidth()
                    - (numberOfMenuIcon ? fragment.getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) : 0)
                    - fragment.getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * 1 / 2;
            // Same centre with the radius reversed, from width down to 0, which hides the revealed
            // area.
            Animator createCircularReveal = ViewAnimationUtils.createCircularReveal(fragment.toolbar, ((fragment.getResources().getConfiguration().getLayoutDirection() != 1 ? 0 : 1) != 0 ? fragment.toolbar.getWidth() - width : width), fragment.toolbar.getHeight() / 2, width, 0);
            createCircularReveal.setDuration(250);
            createCircularReveal.addListener(new SalesAnimatorEndListener(fragment));

            createCircularReveal.start();
            fragment.setStatusBarColor(getPrimaryDarkColor(fragment.activityRef.get()));
        }
    }

    /**
     * Removes each observer this fragment registered with the view lifecycle owner, collapses and
     * empties search, disposes subscriptions and drops every view and menu reference.
     * getViewLifecycleOwner throws when no view exists, so this must run while the view is still
     * present. Each LiveData is null-checked because onStop may already have set productViewModel
     * to null.
     */
    @Override
    public void clearViewReferences() {
        Log.d(TAG, "clearViewsReference: ");
        if (productViewModel != null && productViewModel.getAllProducts() != null) {
            productViewModel.getAllProducts().removeObservers(getViewLifecycleOwner());
        }
        if (productViewModel != null && productViewModel.productsLiveData != null) {
            productViewModel.productsLiveData.removeObservers(getViewLifecycleOwner());
        }
        if (productViewModel != null && productViewModel.getOrderBoxItems() != null) {
            productViewModel.getOrderBoxItems().removeObservers(getViewLifecycleOwner());
        }
        if (session != null && session.sessionStateData != null) {
            session.sessionStateData.removeObservers(getViewLifecycleOwner());
        }
        if (productViewModel != null && productViewModel.getCurrentCheckProducts() != null) {
            productViewModel.getCurrentCheckProducts().removeObservers(getViewLifecycleOwner());
        }
        closeOpenedSearchView();
        if (this.searchView != null) {
            // Setting the empty text fires onQueryTextChange with an empty string, which posts an
            // empty result list. SearchView does not submit an empty query even when submit is
            // true.
            this.searchView.setQuery("", true);
            this.searchView.clearFocus();
            this.searchView.removeAllViews();
            this.searchView = null;
        }
        this.disposables.dispose();
        this.emptyLayout = null;
        this.contentGroup = null;
        this.searchView = null;
        this.scanFab = null;
        this.checkNumberView = null;
        this.currentTimeView = null;
        this.operationValueView = null;
        this.operationTypeView = null;
        this.optionsMenu = null;
        this.searchMenuItem = null;
        this.deleteMenuItem = null;
        this.introMenuItem = null;
        this.makeSellButton = null;
        this.makeQuickButton = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.d(TAG, "onCreate: ");
        this.setHasOptionsMenu(true);
        Bundle bundle_ = getArguments();
        if (bundle_ != null) {
            this.amount = bundle_.getDouble("amount");
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        // Clearing first removes items already present, so the sale menu appears only once.
        menu.clear();
        Log.d(TAG, "onCreateOptionsMenu: ");
        menuInflater.inflate(R.menu.optional_menu_sale, menu);
        searchMenuItem = menu.findItem(R.id.menu_sales_search);
        deleteMenuItem = menu.findItem(R.id.menu_sales_delete);
        introMenuItem = menu.findItem(R.id.menu_show_intro);
        optionsMenu = menu;
        // The delete item is shown only while the check has products.
        if (hasProducts) {
            if (deleteMenuItem != null) {
                deleteMenuItem.setVisible(true);
            }
        } else {
            if (deleteMenuItem != null) {
                deleteMenuItem.setVisible(false);
            }
        }
        // The search item is new after inflation, so its expand/collapse listener has to be
        // attached again here before the intro runs.
        initSearchViewItem();
        showIntro(false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Log.d(TAG, "onCreateView: ");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_sales, viewGroup, false);
    }

    @Override
    public void onDetach() {
        // Collapses search and clears search results while the activity link still exists.
        Log.d(TAG, "onDetach: ");
        closeOpenedSearchView();
        super.onDetach();
    }

    /**
     * Clears the search results in the view model first, then collapses the search item only if it
     * is open. Collapsing runs the collapse listener from initSearchViewItem, which restores the
     * toolbar colour. The action provider refresh runs only when the item has a provider.
     */
    public final void closeOpenedSearchView() {
        Log.d(TAG, "closeOpenedSearchView: ");
        if (productViewModel != null) {
            productViewModel.clearProducts();
        }
        if (searchMenuItem != null) {
            if (searchMenuItem.isActionViewExpanded()) {
                searchMenuItem.collapseActionView();
                if (MenuItemCompat.getActionProvider(searchMenuItem) != null) {
                    MenuItemCompat.getActionProvider(searchMenuItem).refreshVisibility();
                }
            }
        }
    }

    /**
     * Finds the search item, from the options menu or else the toolbar menu, and attaches the
     * listener that runs the search UI. Only the toolbar fallback installs the search_view_layout
     * action view. With neither menu available the method returns, and search stays inert until a
     * later call, such as the one from onResume.
     */
    public final void initSearchViewItem() {
        Log.d(TAG, "initSearchViewItem: ");


        if (searchMenuItem == null) {
            if (toolbar != null) {
                searchMenuItem = toolbar.getMenu().findItem(R.id.menu_sales_search);
                if (searchMenuItem != null) {
                    searchMenuItem.setActionView(R.layout.search_view_layout);
                }
            }
        }

        if (searchMenuItem == null) {
            return;
        }

        searchMenuItem.setOnActionExpandListener(
                new MenuItem.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Falls back to the toolbar menu when the field was cleared, for example
                        // by clearViewReferences.
                        if (searchMenuItem == null) {
                            Menu _menu = toolbar.getMenu();
                            searchMenuItem = _menu.findItem(R.id.menu_sales_search);
                        }
                        // The closing animation runs only when the item still reports itself
                        // expanded at callback time.
                        if (searchMenuItem != null && searchMenuItem.isActionViewExpanded()) {
                            animateSearchToolbar(SalesFragment.this, true, false);
                        }
                        Log.d(TAG, "onMenuItemActionCollapse: " + searchMenuItem.isActionViewExpanded());
                        // Restores the theme colour that animateSearchToolbar replaced with white.
                        setToolbarBackground(garsaTixTheme ? R.color.colorGarsaTixPrimaryDark : R.color.colorNeoFiscalPrimary);
                        // Returning true lets the collapse proceed.
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        Log.d(TAG, "onMenuItemActionExpand: ");
                        // Returning false vetoes the expansion, so users without the required
                        // roles never get the search field.
                        if (!AppHelpers.checkRoles(requireContext(), cashierRoles)) {
                            return false;
                        }
                        // The reveal grows from radius 0. The action view is then cast to
                        // SearchView and set up as a non-iconified field with its hint.
                        animateSearchToolbar(SalesFragment.this, true, true);
                        searchView = (SearchView) item.getActionView();
                        searchView.setQueryHint(getResources().getString(R.string.action_search));
                        searchView.setIconifiedByDefault(false);
                        searchView.setOnQueryTextListener(
                                new SearchView.OnQueryTextListener() {
                                    @Override
                                    public boolean onQueryTextChange(String str) {
                                        // Each text change first posts an empty list, which clears
                                        // the results. For a non-empty query, the same list object
                                        // is filled from searchByName on the UI thread and posted
                                        // again. Example: a query matching three products, one of
                                        // which carries the quick commodity title, posts two
                                        // products.
                                        ProductViewModel model = productViewModel;
                                        model.logger.log(LogType.DEBUG, "ProductViewModel", "getQueryProductsByName: ", str);
                                        ArrayList<Product> products = new ArrayList<>();
                                        model.productsLiveData.postValue(products);
                                        if (!str.isEmpty()) {
                                            // The quick commodity is never offered in the search results
                                            for (Product product : model.checkRepository.searchByName(str)) {
                                                if (!product.productName.equals(model.context.getString(R.string.title_quick_commodity_name))) {
                                                    products.add(product);
                                                }
                                            }
                                            model.productsLiveData.postValue(products);
                                        }
                                        // Returning false leaves any default handling to
                                        // SearchView.
                                        return false;
                                    }

                                    @Override
                                    public boolean onQueryTextSubmit(String str) {
                                        // Submitting only shows the typed text as a toast; results
                                        // come from text changes alone.
                                        AppHelpers.showToastMessage(requireContext(), str);
                                        return false;
                                    }
                                }
                        );
                        // Returning true allows the expansion.
                        return true;
                    }
                });
    }

    /**
     * Looks up each view in the fragment's root only while its field is still null, so the calls
     * from both onResume and setOpenShiftState keep the first references. clearViewReferences sets
     * them to null, so a new view is looked up afresh. requireView throws if this runs before a
     * view exists.
     */
    public final void initViews() {
        final View mRoot = requireView();
        Log.d(TAG, "initViews: ");
        if (checkNumberView == null) {
            checkNumberView = mRoot.findViewById(R.id.tv_check_number_on_sales_fragment);
        }
        if (currentTimeView == null) {
            currentTimeView = mRoot.findViewById(R.id.tv_current_time_on_sales_fragment);
        }
        if (operationTypeView == null) {
            operationTypeView = mRoot.findViewById(R.id.tv_operation_type_on_sales_fragment);
        }
        if (operationValueView == null) {
            operationValueView = mRoot.findViewById(R.id.tv_operation_value_on_sales_fragment);
        }
        if (emptyLayout == null) {
            emptyLayout = mRoot.findViewById(R.id.ll_layout_is_empty_on_sales_fragment);
        }
        if (contentGroup == null) {
            contentGroup = mRoot.findViewById(R.id.group_check_content_on_sales_fragment);
        }
        if (makeQuickButton == null) {
            makeQuickButton = mRoot.findViewById(R.id.btn_make_quick_commodity);
        }
        if (makeSellButton == null) {
            makeSellButton = mRoot.findViewById(R.id.btn_make_sell_on_sales_fragment);
        }
        if (scanFab == null) {
            scanFab = mRoot.findViewById(R.id.fab_scan_on_sales_fragment);
        }
    }

    /**
     * Sets the title of navigation item 2 and the activity toolbar title. Item 2 shows title_empty
     * when given title_empty and title_new_check for any other id, while the toolbar always shows
     * the given string. Example: for title_nav_sales, the item reads title_new_check and the
     * toolbar reads title_nav_sales.
     */
    public final void setBottomNavTitle(@StringRes int id) {
        Log.d(TAG, "setBottomNavTitle: ");
        activityRef.get().setMenuItemTitle(2, (id == R.string.title_empty) ? R.string.title_empty : R.string.title_new_check);
        MainActivity mainActivity__ = activityRef.get();
        mainActivity__.toolbar.setTitle(mainActivity__.getString(id));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, "onOptionsItemSelected: ");
        if (item.getItemId() == R.id.menu_sales_search) {
            prefs.log(LogType.TRACE, "SalesFragment", "Нажата кнопка Поиск");
            return true;
        } else if (item.getItemId() == R.id.menu_show_intro) {
            prefs.log(LogType.TRACE, "SalesFragment", "Нажата кнопка Показать подсказку");
            showIntro(true);
            return true;
        } else if (item.getItemId() == R.id.menu_sales_delete) {
            prefs.log(LogType.TRACE, "SalesFragment", "Нажата кнопка Очистить чек");
            // Asks for confirmation before clearing the check. The OK button hands the view model
            // and context to SalesRetryListener, and the shown dialog is stored on the view model
            // so that onPause can dismiss it.
            SalesViewModel model = salesViewModel;
            Context context = requireContext();
            Log.d("SalesViewModel", "showCreateCashierDialog: ");
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
            builder.setTitle(context.getString(R.string.title_dialog_clean_product_box));
            builder.setMessage(context.getString(R.string.message_clean_confirm));
            builder.setPositiveButton(context.getString(R.string.action_ok), new SalesRetryListener(model, context));
            builder.setNegativeButton(context.getString(R.string.action_cancel), new CancelDialogListener2());
            builder.create();
            model.addCountDialog = builder.show();
            return true;
        }
        return false;
    }

    /**
     * A closed shift, or a pending open request, sends the user to the open-shift screen.
     */
    public final void setCloseShiftState() {
        Log.d(TAG, "setCloseShiftState: ");
        navigateToDestination(R.id.openShiftFragment);
    }

    /**
     * The colour is a resource id resolved against the activity. Nothing happens before
     * setupToolbar has found the toolbar.
     */
    public final void setToolbarBackground(@ColorRes int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(ContextCompat.getColor(activityRef.get(), color));
        }
    }

    /**
     * Builds the check list adapter. CommodityViewHolder binds rows and reports clicks to
     * SalesDataListener, and the adapter's listener SalesItemRemoveHandler handles removals. The
     * order-box observer is added only when none exists, so repeated calls do not stack observers;
     * that observer receives the adapter created by the call that added it. Any failure, such as a
     * null view model, is printed and leaves the list unbound.
     */
    public final void setupCommodities() {
        Log.d(TAG, "setupCommodities: ");
        try {
            SimpleRecyclerViewAdapter adapter = new SimpleRecyclerViewAdapter<>();
            CommodityViewHolder viewHolder = new CommodityViewHolder(R.layout.layout_commodity_item);
            RecyclerView rv_sales_list = AppHelpers.findRecyclerView(requireView(), R.id.rv_commodities_on_sales_fragment);
            SalesDataListener deleteClickListener = new SalesDataListener(this);
            Log.d("CommodityViewHolder", "setOnDeleteClickListener: ");
            viewHolder.clickListener = deleteClickListener;
            adapter.binder = viewHolder;
            adapter.listener = new SalesItemRemoveHandler(this);
            rv_sales_list.setAdapter(adapter);

            if (!productViewModel.getOrderBoxItems().hasObservers()) {
                productViewModel.getOrderBoxItems().observe(getViewLifecycleOwner(), new SalesCommoditiesObserver(this, adapter));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows commoditySum on the make-sale button. Its plain string, for example 150.5, is
     * formatted by the rubles-and-kopecks helper and placed into action_make_sale_cash. Skipped
     * when the button has not been found or has been cleared.
     */
    public final void updateSalesButtonText() {
        if (makeSellButton != null) {
            String formattedPrice = AppHelpers.getRublesKopsFromDoubleLikeString(commoditySum.toString());
            String makeSellString = getString(R.string.action_make_sale_cash, formattedPrice);
            makeSellButton.setText(makeSellString);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initViews();
        setupFavoritesGoods();
        setupCommodities();
        initSearchViewItem();
        setupSearchProductAdapter();
    }

    /**
     * Total of the check. BigDecimal keeps the sum exact; it is converted to double only when
     * passed as an argument or logged.
     */
    public BigDecimal commoditySum = BigDecimal.ZERO;

    /**
     * Amount already paid, compared with the trade record total when closing an advance.
     */
    public BigDecimal paidSum = BigDecimal.ZERO;

    /**
     * Taken from the amount argument in onCreate and forwarded to the payment screens.
     */
    public double amount = 0.0;

    public int count = 1;

    /**
     * Toggles the empty placeholder and the check content in opposite directions: true shows the
     * content and hides the placeholder, false does the reverse. A view that was not found is
     * skipped.
     */
    public final void setContentVisible(boolean isVisible) {
        RelativeLayout relativeLayout = emptyLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        }
        Group group = contentGroup;
        if (group != null) {
            group.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Trade record that make-sale consults for advance closing. While it is null, the normal
     * payment path is taken.
     */
    public Trade fiscalRecord = null;

    /**
     * The shift report read by ShiftStatusLoader.
     */
    public SessionReport shiftInfo;

    /**
     * Current operation type string. Make-sale compares it with the advance-closing type, and it
     * is read only when fiscalRecord is not null.
     */
    public String tradeOperationType = null;

    @Override
    public void onPause() {
        Log.d(TAG, "onPause: ");
        closeOpenedSearchView();
        if (salesViewModel != null && salesViewModel.addCountDialog != null) {
            salesViewModel.addCountDialog.dismiss();
            salesViewModel.addCountDialog = null;
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop: ");
        // Restores the theme toolbar colour replaced during search. The content is then hidden and
        // every view model reference dropped, so code that runs after this cannot rely on them.
        if (toolbar != null) {
            setToolbarBackground(garsaTixTheme ? R.color.colorGarsaTixPrimaryDark : R.color.colorNeoFiscalPrimary);
        }

        if (activityRef != null) {
            // Reverses the ADJUST_NOTHING set in onViewCreated, so other screens resize for the
            // keyboard.
            activityRef.get().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        setContentVisible(false);
        this.salesViewModel = null;
        this.productViewModel = null;
        this.cashierViewModel = null;
        this.checksViewModel = null;
        this.categoryViewModel = null;
        this.taxGroupViewModel = null;
        this.catalogViewModel = null;
        this.settingsViewModel = null;
        this.measureViewModel = null;
        this.accountViewModel = null;
        this.kkmViewModel = null;
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        Log.d(TAG, "onViewCreated: ");
        prefs.log(LogType.DEBUG, TAG, "onViewCreated");
        prefs.log(LogType.TRACE, "SalesFragment", "Открыт экран Наполнения чека");
        String appTheme = requireContext().getString(R.string.app_theme);
        garsaTixTheme = appTheme.equals("GarsaTixTheme");
        activityRef = new WeakReference<>((MainActivity) requireActivity());
        activityRef.get().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        initViewModels();
        // Roles must be loaded before search can open, since the expand listener checks them.
        cashierRoles = session.getUserPermissions();

        Log.d(TAG, "setShiftState: ");
        // ShiftStatusLoader runs on a new thread, but get() blocks the UI thread until it
        // finishes, so the routing below sees its result. A loader exception arrives as
        // ExecutionException and lands in the catch.
        FutureTask<Boolean> parentCheckLoaderSetState = new FutureTask<>(new ShiftStatusLoader(this));
        new Thread(parentCheckLoaderSetState).start();
        try {
            Boolean checkLoaded = parentCheckLoaderSetState.get();
            // A false result sends the user to initialization. On true, a saved
            // SHIFT_REQUEST_STATUS of open-begin or close-begin resumes that request on its
            // screen; any other value is removed and the route follows shiftOpen.
            if (checkLoaded) {
                String shiftRequestStatus = Prefs.getString("SHIFT_REQUEST_STATUS");
                switch (shiftRequestStatus) {
                    case "SHIFT_REQUEST_STATUS_OPEN_BEGIN":
                        setCloseShiftState();
                        break;
                    case "SHIFT_REQUEST_STATUS_CLOSE_BEGIN":
                        navigateToDestination(R.id.shiftFragment);
                        break;
                    default:
                        // Removing the key keeps a stale status from redirecting again on a later
                        // visit.
                        Prefs.remove("SHIFT_REQUEST_STATUS");
                        if (shiftOpen) {
                            setOpenShiftState();
                        } else {
                            setCloseShiftState();
                        }
                }
            } else {
                Log.d(TAG, "setNotInitializationState: ");
                navigateToDestination(R.id.initializationFragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "setShiftState:  Exception, ", e);
            prefs.log(LogType.ERROR, TAG, "Exception", e, e.getMessage());
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick: ");
        switch (v.getId()) {
            case R.id.fab_scan_on_sales_fragment:
                prefs.log(LogType.TRACE, "SalesFragment", "Нажата кнопка Сканер");
                if (hasAnyRole()) {
                    if (AppHelpers.isActionBlocked(requireContext())) {
                        return;
                    }
                    if (AppHelpers.isOperationBlocked(requireContext())) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The scan screen receives action type 2001 under scan_action_type.
                    bundle.putInt("scan_action_type", 2001);
                    navigateToDestinationWithArgs(R.id.action_salesFragment_to_scanFragment, bundle);
                }

                break;
            case R.id.btn_make_quick_commodity:
                prefs.log(LogType.TRACE, "SalesFragment", "Нажата кнопка Быстрый товар");
                if (hasAnyRole()) {
                    if (AppHelpers.isActionBlocked(requireContext())) {
                        return;
                    }
                    if (AppHelpers.isOperationBlocked(requireContext())) {
                        return;
                    }
                    prefs.log(LogType.DEBUG, TAG, "getQuickCommodity");
                    Log.d(TAG, "getQuickCommodity: ");
                    try {
                        String tradeOperationName = Prefs.getString("[Продажа]");
                        // This local shiftOpen comes from AppHelpers.isShiftOpen() and hides the
                        // field of the same name.
                        boolean shiftOpen = AppHelpers.isShiftOpen();

                        // With products in the check or an open shift, the activity shows an error
                        // dialog titled title_sale that carries the quick-commodity destination.
                        // Otherwise the user goes straight to the quick-commodity screen.
                        if (hasProducts || shiftOpen) {
                            activityRef.get().showErrorDialog(R.string.title_sale, tradeOperationName, R.id.quickCommodityFragment, false);
                        } else {
                            navigateToDestination(R.id.quickCommodityFragment);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        prefs.log(LogType.ERROR, TAG, "getQuickCommodity", e);
                    }
                }
                break;
            case R.id.btn_make_sell_on_sales_fragment:
                prefs.log(LogType.TRACE, "SalesFragment", "Нажата кнопка К оплате:", "(" + commoditySum.doubleValue() + ")");
                prefs.log(LogType.DEBUG, TAG, "Click btn_make_sell");
                if (AppHelpers.isOperationBlocked(requireContext())) {
                    return;
                }
                if (AppHelpers.isActionBlocked(requireContext())) {
                    return;
                }

                // Advance closing needs the record total covered. With total 1000 and paidSum 600,
                // the toast is shown and nothing proceeds; with 1000 and 1000, the payment path
                // continues.
                if (fiscalRecord != null && fiscalRecord.total > paidSum.doubleValue() && tradeOperationType.equals(TradeOperationType.ADVANCE_CLOSING.getType())) {
                    AppHelpers.showToastMessage(requireContext(), getString(R.string.error_advance_not_equal_sum));
                } else {
                    // Only a non-empty check proceeds, carrying commoditySum and amount. Advance
                    // closing goes straight to the cashless or cash screen matching the record's
                    // payment type and passes that type's name; every other case goes to sale-type
                    // selection.
                    if (hasProducts) {
                        Bundle args = new Bundle();
                        args.putDouble("commoditySum", commoditySum.doubleValue());
                        args.putDouble("amount", amount);
                        if (fiscalRecord != null && fiscalRecord.paymentType.equals(PaymentType.CARD) && tradeOperationType.equals(TradeOperationType.ADVANCE_CLOSING.getType())) {
                            args.putString("paymentType", fiscalRecord.paymentType.name());
                            navigateToDestinationWithArgs(R.id.action_salesFragment_to_paymentCashlessFragment, args);
                        } else if (fiscalRecord != null && fiscalRecord.paymentType.equals(PaymentType.CASH) && tradeOperationType.equals(TradeOperationType.ADVANCE_CLOSING.getType())) {
                            args.putString("paymentType", fiscalRecord.paymentType.name());
                            navigateToDestinationWithArgs(R.id.action_salesFragment_to_paymentCashFragment, args);
                        } else {
                            navigateToDestinationWithArgs(R.id.action_salesFragment_to_setSaleTypeFragment, args);
                        }
                    } else {
                        AppHelpers.showToastMessage(requireContext(), getString(R.string.error_box_is_empty));
                    }
                }
                break;
        }
    }

    public final void setOpenShiftState() {
        // Sets up the open-shift screen in a fixed order. The title update may navigate to the
        // advance screen. initViews must come before setActions, which dereferences the buttons.
        // The three blocking fetches finish before the lists bind, and state observation starts
        // last.
        Log.d(TAG, "setOpenShiftState: ");
        updateNavBottomTitle();
        session.listenShiftState();
        initViews();
        setupToolbar();
        setActions();
        fetches();
        setupFavoritesGoods();
        setupCommodities();
        setupSearchProductAdapter();
        observeStates();
    }

    /**
     * Takes the activity toolbar, inflates the sale menu directly into it and makes it the support
     * action bar. onCreateOptionsMenu later receives a menu that already holds these items, which
     * is why it clears it first.
     */
    public void setupToolbar() {
        Log.d(TAG, "setupToolbar: ");
        AppCompatActivity compatActivity = activityRef.get();
        if (toolbar == null) {
            toolbar = compatActivity.findViewById(R.id.toolbar);
        }
        toolbar.inflateMenu(R.menu.optional_menu_sale);
        compatActivity.setSupportActionBar(toolbar);
    }

    /**
     * Shows the search and intro items when they exist. Reached only with an open shift.
     */
    private void setupActionBarItems() {
        Log.d(TAG, "setupActionBarItems");
        if (searchMenuItem != null) {
            searchMenuItem.setVisible(true);
        }
        if (introMenuItem != null) {
            introMenuItem.setVisible(true);
        }
    }

    /**
     * Picks the bottom-nav title and checked destination from the stored [Продажа] value: SELL
     * gives sales, CREDIT credit, ADVANCE_CLOSING advance, and BUY buy with the buyFragment
     * default. Any other value falls back to Prefs.getCurrentTradeOperation, checked for BUY,
     * CREDIT and ADVANCE, with sales otherwise. Does nothing while shiftOpen is false.
     */
    private void updateNavBottomTitle() {
        Log.d(TAG, "updateNavBottomTitle: ");
        if (!shiftOpen) {
            return;
        }
        setupActionBarItems();
        String currentTradeOp = Prefs.getString("[Продажа]");
        int navigationDestinationId = R.id.buyFragment;
        int titleId;
        if (currentTradeOp.equals(TradeOperationType.SELL.getType())) {
            titleId = R.string.title_nav_sales;
            navigationDestinationId = R.id.salesFragment;
        } else if (currentTradeOp.equals(TradeOperationType.CREDIT.getType())) {
            titleId = R.string.title_nav_credit;
            navigationDestinationId = R.id.creditFragment;
        } else if (currentTradeOp.equals(TradeOperationType.ADVANCE_CLOSING.getType())) {
            titleId = R.string.title_advance_closing;
            navigationDestinationId = R.id.advanceFragment;
        } else if (currentTradeOp.equals(TradeOperationType.BUY.getType())) {
            titleId = R.string.title_nav_buy;
        } else {
            currentTradeOp = Prefs.getCurrentTradeOperation();
            if (currentTradeOp.equals(TradeOperationType.BUY.getType())) {
                titleId = R.string.title_nav_buy;
            } else if (currentTradeOp.equals(TradeOperationType.CREDIT.getType())) {
                titleId = R.string.title_nav_credit;
                navigationDestinationId = R.id.creditFragment;
            } else if (currentTradeOp.equals(TradeOperationType.ADVANCE.getType())) {
                // An ADVANCE operation updates the bottom nav and moves to the advance screen at
                // once, skipping the shared tail below.
                setBottomNavTitle(R.string.title_advance);
                setBottomNavIcon();
                setBottomNavCheckedItem(R.id.advanceFragment);
                navigateToDestination(R.id.advanceFragment);
                return;
            } else {
                titleId = R.string.title_nav_sales;
                navigationDestinationId = R.id.salesFragment;
            }
        }
        // Example: a stored value equal to CREDIT's type makes item 2 read title_new_check, the
        // toolbar read title_nav_credit, and creditFragment the checked item.
        setBottomNavTitle(titleId);
        setBottomNavIcon();
        setBottomNavCheckedItem(navigationDestinationId);
    }

    private void setBottomNavIcon() {
        Log.d(TAG, "setBottomNavIcon: ");
        // Uses index 2, as setBottomNavTitle does.
        activityRef.get().setMenuItemIcon(2, R.drawable.ic_sales);
    }

    private void setBottomNavCheckedItem(int navigationDestinationId) {
        Log.d(TAG, "setBottomNavCheckedItem: ");
        activityRef.get().navigationView.setCheckedItem(navigationDestinationId);
    }

    public final void setStatusBarColor(int color) {
        // Does nothing before onViewCreated sets activityRef. The drawer layout draws the colour
        // behind the status bar.
        if (activityRef != null) {
            activityRef.get().drawerLayout.setStatusBarBackgroundColor(color);
        }
    }

    /**
     * Runs three loads one after another, each on its own thread but awaited before the next
     * starts: trade operation type, next document number, then the parent check. A failure is
     * logged and the following load still runs.
     */
    private void fetches() {
        Log.d(TAG, "fetches: ");
        fetchCurrentTradeOperationType();
        fetchNextDocumentNumber();
        fetchParentCheck();
    }

    private void fetchParentCheck() {
        Log.d(TAG, "fetchParentCheck: ");
        try {
            FutureTask<?> parentCheckFuture = new FutureTask<>(new SalesOperationLoader(this));
            new Thread(parentCheckFuture).start();
            // The result is not used. get() only waits, and it rethrows a loader failure as
            // ExecutionException.
            parentCheckFuture.get();
        } catch (Exception e) {
            e.printStackTrace();
            prefs.log(LogType.ERROR, TAG, "fetchParentCheck", e);
        }
    }

    private void fetchNextDocumentNumber() {
        Log.d(TAG, "fetchNextDocumentNumber: ");
        try {
            FutureTask<?> documentsFetchTask = new FutureTask<>(new NextDocumentNumberLoader(this));
            new Thread(documentsFetchTask).start();
            documentsFetchTask.get();
        } catch (Exception e) {
            e.printStackTrace();
            prefs.log(LogType.ERROR, TAG, "fetchNextDocumentNumber", e);
        }
    }

    private void fetchCurrentTradeOperationType() {
        Log.d(TAG, "fetchCurrentTradeOperationType: ");
        try {
            FutureTask<?> tradeOperationFuture = new FutureTask<>(new LoadShiftCallable(this));
            new Thread(tradeOperationFuture).start();
            tradeOperationFuture.get();
        } catch (Exception e) {
            e.printStackTrace();
            prefs.log(LogType.ERROR, TAG, "fetchCurrentTradeOperationType", e);
        }
    }

    /**
     * Requires initViews to have found all three views; a missing one throws here.
     */
    private void setActions() {
        Log.d(TAG, "setActions: ");
        scanFab.setOnClickListener(this);
        makeSellButton.setOnClickListener(this);
        makeQuickButton.setOnClickListener(this);
    }

    private void observeStates() {
        Log.d(TAG, "observeStates: ");

        // SalesStateObserver receives session state for the life of the view; clearViewReferences
        // removes it.
        session.sessionStateData.observe(getViewLifecycleOwner(), new SalesStateObserver(this));
    }

    /**
     * Builds a horizontal, fixed-size favorites strip with a new adapter on each call, and sends
     * taps to ProductSelectHandler. The current-check products observer is added only when none
     * exists, and it receives the list and adapter from the call that added it.
     */
    public final void setupFavoritesGoods() {
        Log.d(TAG, "setupFavoritesGoods: ");
        ArrayList<ViewItem> listOfObjects = new ArrayList<>();
        FavoriteRecyclerViewAdapter<ViewItem> adapter = new FavoriteRecyclerViewAdapter<>();
        final View mRoot = requireView();
        RecyclerView rv_favorites_goods = mRoot.findViewById(R.id.rv_favorites_on_sales_fragment);
        rv_favorites_goods.setHasFixedSize(true);
        rv_favorites_goods.setLayoutManager(new LinearLayoutManager(mRoot.getContext(), LinearLayoutManager.HORIZONTAL, false));
        if (!productViewModel.getCurrentCheckProducts().hasObservers()) {
            productViewModel.getCurrentCheckProducts().observe(getViewLifecycleOwner(), new SalesListObserver(listOfObjects, adapter));
        }

        adapter.listener = new ProductSelectHandler(this);
        rv_favorites_goods.setAdapter(adapter);
    }

    /**
     * Binds the search results. ListVisibilityObserver gets the RecyclerView and adapter and
     * receives each list posted by onQueryTextChange; taps go to SalesItemClickHandler.
     */
    public final void setupSearchProductAdapter() {
        Log.d(TAG, "setupSearchProductAdapter: ");
        RecyclerView rv_search = AppHelpers.findRecyclerView(requireView(), R.id.rv_search_on_sales_fragment);
        SimpleRecyclerViewAdapter<Product, ProductViewHolder> adapter = new SimpleRecyclerViewAdapter<>();
        adapter.binder = new ProductViewHolder(R.layout.layout_product_item_search_on_sales_fragment);
        adapter.listener = new SalesItemClickHandler(this);
        rv_search.setAdapter(adapter);

        productViewModel.productsLiveData.observe(getViewLifecycleOwner(), new ListVisibilityObserver(rv_search, adapter));
    }

    /**
     * Builds a SalesIntroView from the activity's drawer, its anchor view and the action view of
     * navigation item 3, plus this screen's bottom options, search item, navigation button and
     * scan button. Runs only while shiftOpen is true, under lock so overlapping calls wait, and
     * collapses search first. Any exception, such as a missing view, is printed and the intro is
     * skipped.
     */
    public final void showIntro(boolean isActionClick) {
        synchronized (lock) {
        Log.d(TAG, "showIntro:showAgain " + isActionClick);
            try {
                if (shiftOpen) {
                    closeOpenedSearchView();
                    MainActivity activity = activityRef.get();
                    DrawerLayout drawerLayout = activity.drawerLayout;
                    View introAnchorView = activity.introAnchorView;
                    View actionView = activity.navigationView.getMenu().getItem(3).getActionView();
                    SalesIntroView salesIntro = new SalesIntroView(activity, drawerLayout, requireView().findViewById(R.id.bottom_options_on_sales_fragment), toolbar.findViewById(R.id.menu_sales_search),
                            AppHelpers.findNavigationButton(toolbar), scanFab, actionView, introAnchorView);
                    // A menu click forces the intro, while the call from onCreateOptionsMenu uses
                    // showSearchTip().
                    if (isActionClick) {
                        salesIntro.showAllTips();
                    } else {
                        salesIntro.showSearchTip();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
}

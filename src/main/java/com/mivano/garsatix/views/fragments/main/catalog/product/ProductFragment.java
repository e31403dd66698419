/*
 * Shows the product catalogue as a switchable grid or list, with a toolbar search, per-item popup
 * menus and admin actions to import products from an Excel file, download an import template and
 * delete all products. Typed search text is posted into the searchQuery LiveData, and the observer
 * registered in setupAdapter turns each value into adapter contents or an empty-state view. Import
 * runs as a chain: permission check, document picker, onActivityResult, then a unique WorkManager
 * job whose state is watched while a progress dialog shows. The chosen layout is kept in the
 * STATE_VIEW preference and is read again each time the adapter is rebuilt. onViewCreated sets
 * activityRef before initViews, because the toolbar and colour helpers dereference it.
 */
package com.mivano.garsatix.views.fragments.main.catalog.product;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import app.net.log.ExecutorHolder;
import app.ui.actions.ProductMenuListener;
import app.ui.actions.TemplateExportCallable;
import app.receipt.model.ReceiptNote;
import com.mivano.core.models.enums.LogType;
import app.ui.model.CashPaymentViewItem;
import com.mivano.garsatix.R;
import app.tasks.AppHelpers;
import app.ui.tip.OverlayShape;
import com.mivano.garsatix.viewmodels.ProductViewModel;
import com.mivano.garsatix.views.activities.MainActivity;
import app.recycler.adapters.MultipleRecyclerViewAdapter;
import app.ui.viewholders.CategoryGridViewHolder2;
import app.ui.viewholders.BaseGridViewHolder;
import app.ui.viewholders.ProductTitleViewHolder;
import app.ui.viewholders.ProductViewHolder2;
import app.ui.catalog.CatalogBaseFragment;
import app.intro.anim.SimpleIntroView;
import app.catalog.product.listeners.ProductAddClickListener;
import app.catalog.product.listeners.ProductDetailNavigator;
import app.catalog.product.listeners.ProductItemCallbackA;
import app.catalog.product.listeners.ProductItemCallbackB;
import app.catalog.product.listeners.ProductItemCallbackC;
import app.catalog.product.listeners.ProductSearchObserver;
import app.catalog.product.listeners.ProductWorkStateObserver;
import com.mivano.garsatix.workers.ParseExcelDocumentWithProductsWorker;

import androidx.core.view.MenuItemCompat;
import app.prefs.Prefs;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ProductFragment extends CatalogBaseFragment {

    private static final String TAG = "ProductFragment";
    //коды запросов выбора файла и разрешений на доступ к хранилищу
    private static final int RC_PICK_EXCEL_DOC = 10009;
    /**
     * onRequestPermissionsResult acts only on permission results that carry this code; it ignores
     * any other code.
     */
    private static final int RC_STORAGE_PERMISSIONS = 10005;
    //значения настройки STATE_VIEW
    private static final int STATE_VIEW_GRID = 1;
    /**
     * setupAdapter shows any stored value other than these two, such as an unset preference, as a
     * list, and the first press of the view toggle turns it into grid.
     */
    private static final int STATE_VIEW_LIST = 2;

    public FloatingActionButton addProductButton;
    /**
     * Set from the search menu item's action view each time search expands; stays null until the
     * user first opens search.
     */
    public SearchView searchView = null;
    /**
     * Taken from the activity layout in setupToolbar when still null; the colour and reveal
     * helpers work on this view, and setToolbarColor does nothing while it is null.
     */
    public Toolbar toolbar3 = null;
    /**
     * Chosen in onViewCreated by comparing the app_theme string resource with "GarsaTixTheme"; it
     * decides which colour the toolbar returns to after search closes or the fragment stops.
     */
    public boolean isGarsaTixTheme;
    /**
     * Holds the host activity without keeping it alive; set in onViewCreated, and the toolbar,
     * status bar and reveal code all reach the activity through get().
     */
    public WeakReference<MainActivity> activityRef = null;
    public static final int DEFAULT_STATE = 0;
    /**
     * Carries the current search text from the SearchView to the ProductSearchObserver; it is
     * reset to null when the view is created, so the first observer gets a null query rather than
     * old text.
     */
    public final MutableLiveData<String> searchQuery = new MutableLiveData<>();
    /**
     * Either the options-menu search item or, when that is missing, the menu_sales_search item of
     * toolbar3; both the expand/collapse listener and onStop work through it.
     */
    public MenuItem searchMenuItem;

    /**
     * Runs when the document picker closes. The two base-class helpers are called for every result
     * before the result code is checked, so a cancelled pick passes through them too; only an OK
     * result for the Excel request starts an import.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        clearImageProviderSelection();
        initViewModels();
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_PICK_EXCEL_DOC) {
                try {
                    // A null Intent makes this line throw; the catch then logs the failure three
                    // ways and stops the progress dialog.
                    Uri uri = data.getData();
                    prefs.log(LogType.DEBUG, "onActivityResult", "contentUri", uri);
                    importProductsFromUri(uri);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("ProductFragment", "onActivityResult: ", e);
                    prefs.log(LogType.ERROR, "onActivityResult", e);
                    AppHelpers.stopProgressDialog();
                }
            }
        }
    }

    @Override
    public void clearViewReferences() {
        super.clearViewReferences();
        Log.d("ProductFragment", "clearViewsReference: ");
        addProductButton = null;
        if (productViewModel != null && productViewModel.searchProducts(null).hasObservers()) {
            productViewModel.searchProducts(null).removeObservers(getViewLifecycleOwner());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be called.
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.product_list_menu, menu);

        // Reads the saved layout so the toggle icon matches it: grid (1) gets ic_grid_list and any
        // other value gets ic_baseline_view_module, the same pairing onOptionsItemSelected uses.
        int layout = Prefs.getInt("STATE_VIEW");
        searchMenuItem = menu.findItem(R.id.menu_search);
        // The toggle is fetched by position, so this relies on it being the third item of
        // product_list_menu; the click handler matches the same item by the id ic_view_list
        // instead.
        MenuItem item = menu.getItem(2);

        item.setIcon(requireContext().getDrawable(layout == STATE_VIEW_GRID ? R.drawable.ic_grid_list : R.drawable.ic_baseline_view_module));

        // Runs after searchMenuItem is taken from this menu, so the expand/collapse listener
        // attaches to the options-menu item rather than to the toolbar fallback.
        initSearchViewItem();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        return view;
    }

    /**
     * Метод для запроса разрешений на доступ к хранилищу
     */
    public final void requestStoragePermissions() {
        //Android is 10 or above
        FragmentActivity fragmentActivity = requireActivity();
        // On API 29 and above the pair is read storage plus ACCESS_MEDIA_LOCATION, and below that
        // it is read plus write storage; a request is made only if at least one of the pair is
        // missing, and the answer arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 29) {
            if (!AppHelpers.hasPermission(fragmentActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || !AppHelpers.hasPermission(fragmentActivity, Manifest.permission.ACCESS_MEDIA_LOCATION)) {
                AppHelpers.requestStoragePermissions(this);
            }
        } else {
            //below android 10
            if (!AppHelpers.hasPermission(fragmentActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || !AppHelpers.hasPermission(fragmentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AppHelpers.requestStoragePermissions(this);
            }
        }
    }

    /**
     * Attaches the search expand/collapse behaviour. It is called from onCreateOptionsMenu and
     * again from onResume, each time replacing the item's previous listener, and it returns
     * without doing anything when neither the options-menu item nor the toolbar fallback exists.
     */
    public final void initSearchViewItem() {
        Log.d(TAG, "initSearchViewItem: ");
        // Used only when no options-menu item was found: the toolbar's own search item gets the
        // search_view_layout action view, which onMenuItemActionExpand later casts to SearchView.
        if (searchMenuItem == null && toolbar3 != null) {
            searchMenuItem = toolbar3.getMenu().findItem(R.id.menu_sales_search);
            if (searchMenuItem != null) {
                searchMenuItem.setActionView(R.layout.search_view_layout);
            }
        }
        if (searchMenuItem == null) return;
        searchMenuItem.setOnActionExpandListener(
                new MenuItem.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Looks the item up again if the field was cleared. The closing reveal
                        // runs only while the action view still reports expanded, and the toolbar
                        // colour is then restored from the theme flag, replacing the white set by
                        // animateSearchToolbar.
                        if (searchMenuItem == null) {
                            Menu menu = toolbar3.getMenu();
                            searchMenuItem = menu.findItem(R.id.menu_sales_search);
                        }
                        if (searchMenuItem != null && searchMenuItem.isActionViewExpanded()) {
                            animateSearchToolbar(true, false);
                        }
                        Log.d(TAG, "onMenuItemActionCollapse: " + searchMenuItem.isActionViewExpanded());
                        setToolbarColor(isGarsaTixTheme ? R.color.colorGarsaTixPrimaryDark : R.color.colorNeoFiscalPrimary);
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        Log.d(TAG, "onMenuItemActionExpand: ");
                        // The opening reveal starts before the SearchView is configured;
                        // containsOverflow is true here, so the reveal centre is shifted clear of
                        // the overflow button.
                        animateSearchToolbar(true, true);
                        searchView = (SearchView) item.getActionView();
                        searchView.setQueryHint(getResources().getString(R.string.action_search));
                        searchView.setIconifiedByDefault(false);
                        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                            @Override
                            public boolean onQueryTextChange(String newText) {
                                Log.d(TAG, "onQueryTextChange:newText " + newText);
                                // postValue hands the text over to the main thread, so several
                                // quick changes may reach the observer as only the latest one;
                                // returning false leaves SearchView's default handling in place.
                                searchQuery.postValue(newText);
                                return false;
                            }

                            // Submitting only shows the query in a toast, because filtering
                            // already happened through onQueryTextChange.
                            @Override
                            public boolean onQueryTextSubmit(String query) {
                                AppHelpers.showToastMessage(requireContext(), query);
                                return false;
                            }
                        });
                        return true;
                    }
                }
                );
    }

    /**
     * The import starts here. With the needed permissions it opens the system picker; otherwise it
     * asks for them, and onRequestPermissionsResult calls back into this method once all are
     * granted.
     */
    public final void launchFilePicker() {
        FragmentActivity fragmentActivity = requireActivity();
        // Uses the same permission pairs as requestStoragePermissions; the ternary binds looser
        // than &&, so below API 29 both read and write storage must be granted.
        boolean hasPermission = (Build.VERSION.SDK_INT >= 29)
                ? (AppHelpers.hasPermission(fragmentActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                && AppHelpers.hasPermission(fragmentActivity, Manifest.permission.ACCESS_MEDIA_LOCATION))
                : AppHelpers.hasPermission(fragmentActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                && AppHelpers.hasPermission(fragmentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasPermission) {
            // Set just before the picker opens; onActivityResult calls clearImageProviderSelection
            // when the picker returns.
            Prefs.putBoolean("IS_SELECTED_IMAGE_PROVIDER", true);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            //open Excel document
            intent.setType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            // The picked document's URI comes back in onActivityResult under RC_PICK_EXCEL_DOC.
            startActivityForResult(intent, RC_PICK_EXCEL_DOC);
        } else {
            //Если не все разрешения выданы, то запрашиваем их
            requestStoragePermissions();
        }
    }

    /**
     * Checks the URI and the default tax groups, then hands the document to a background worker
     * and shows a progress dialog while ProductWorkStateObserver watches the work's state.
     */
    public final void importProductsFromUri(Uri contentUri) {
        prefs.log(LogType.DEBUG, "runParseWorker", "contentUri", contentUri);
        Log.d(TAG, "runParseWorker: " + contentUri);
        // Both default tax groups must be non-empty. For example, DEFAULT_VAT_TAX set with
        // DEFAULT_ST_TAX empty stops the import with an info dialog before any work is queued.
        String defaultVatTaxGroup = Prefs.getString("DEFAULT_VAT_TAX");
        String defaultSalesTaxGroup = Prefs.getString("DEFAULT_ST_TAX");
        if (contentUri == null) {
            AppHelpers.showToastMessage(requireContext(), getString(R.string.error_invalid_document_format));
            return;
        }
        if (defaultVatTaxGroup == null || defaultVatTaxGroup.isEmpty() || defaultSalesTaxGroup == null || defaultSalesTaxGroup.isEmpty()) {
            AppHelpers.showInfoDialog(requireContext(), getString(R.string.error_tax_group_not_selected_for_import));
            return;
        }
        WorkManager workManager = session.workManager;
        OneTimeWorkRequest.Builder workRequestBuilder = new OneTimeWorkRequest.Builder(ParseExcelDocumentWithProductsWorker.class);
        workRequestBuilder.addTag("ParseExcelDocumentWith");
        OneTimeWorkRequest.Builder builder = workRequestBuilder;
        // The worker receives only the URI as a string under WORKER_EXCEL_PATH, not the file
        // contents.
        String path = contentUri.toString();
        prefs.log(LogType.DEBUG, TAG, "getInputData", "WORKER_EXCEL_PATH", path);
        Log.d(TAG, "getInputData:path " + path);

        Map<String, Object> map = new HashMap<>();
        map.put("WORKER_EXCEL_PATH", path);
        Data inputData = new Data(map);
        Data.toByteArrayInternal(inputData);
        builder.setInputData(inputData);

        OneTimeWorkRequest workRequest;
        Operation operation;
        workRequest = builder.build();
        // This is unique work named ParseExcelDocumentWith with REPLACE, so starting a second
        // import while one is still queued or running cancels the first and keeps only the new
        // request.
        operation = workManager.enqueueUniqueWork("ParseExcelDocumentWith", ExistingWorkPolicy.REPLACE, workRequest);
        AppHelpers.showProgressDialog(requireContext());
        // Each import gives the observer a new flag along with its request, so each import's
        // handling starts from false.
        AtomicBoolean isHandled = new AtomicBoolean(false);
        // The observer is bound to the view lifecycle, so it stops receiving states once the view
        // is destroyed.
        operation.getState().observe(getViewLifecycleOwner(), new ProductWorkStateObserver(this, workManager, workRequest, isHandled));
    }

    /**
     * Handles each toolbar action. Only search and the layout toggle report the event as consumed;
     * every other branch falls through to return false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_search) {
            prefs.log(LogType.TRACE, TAG, "Нажата кнопка Поиск");
            return true;
        }
        if (item.getItemId() == R.id.ic_view_list) {
            prefs.log(LogType.TRACE, TAG, "Нажата кнопка Изменить тип отображения");
            Log.d(TAG, "setListState: ");
            // Flips between the two layouts: grid (1) becomes list (2), and anything else,
            // including an unset 0, becomes grid. The adapter is then rebuilt so the new layout
            // manager takes effect.
            int stateView = Prefs.getInt("STATE_VIEW");
            prefs.log(LogType.DEBUG, TAG, "setListState", stateView);
            if (stateView == STATE_VIEW_GRID) {
                Prefs.putInt("STATE_VIEW", STATE_VIEW_LIST);
                item.setIcon(requireContext().getDrawable(R.drawable.ic_baseline_view_module));
            } else {
                Prefs.putInt("STATE_VIEW", STATE_VIEW_GRID);
                item.setIcon(requireContext().getDrawable(R.drawable.ic_grid_list));
            }
            setupAdapter();
            return true;
        }

        if (item.getItemId() == R.id.menu_show_intro) {
            prefs.log(LogType.TRACE, TAG, "Нажата кнопка Показать подсказку");
            showIntro(true);
        }

        if (item.getItemId() == R.id.menu_import) {
            prefs.log(LogType.TRACE, TAG, "Нажата кнопка Импорт");
            // Import, template download and delete-all each run only when hasAdminRole() allows;
            // otherwise the press is logged and nothing else happens.
            if (hasAdminRole()) {
                launchFilePicker();
            }
        }
        if (item.getItemId() == R.id.menu_download) {
            prefs.log(LogType.TRACE, TAG, "Нажата кнопка Загрузка шаблона");
            if (hasAdminRole()) {
                ProductViewModel model = productViewModel;
                Context context = requireContext();
                // callAndWait blocks this thread until the export callable finishes; a null result
                // counts as failure, the same as false.
                Boolean isDownloaded = (Boolean) ExecutorHolder.getInstance().callAndWait(new TemplateExportCallable(model.imageLoader));
                if (isDownloaded != null && isDownloaded) {
                    AppHelpers.showInfoDialog(context, context.getString(R.string.message_import_template_successfully_downloaded));
                } else {
                    AppHelpers.showInfoDialog(context, context.getString(R.string.error_invalid_import_template_download));
                }
            }
        }
        if (item.getItemId() == R.id.menu_delete) {
            prefs.log(LogType.TRACE, TAG, "Нажата кнопка Удалить все");
            if (hasAdminRole()) {
                ProductViewModel model = productViewModel;
                Context context = requireContext();
                model.logger.log(LogType.DEBUG, "ProductViewModel", "showDeleteAllProductsDialog: ");
                // Nothing is deleted until the user confirms: the positive button runs
                // deleteAllProducts with this fragment's context, and the negative one just closes
                // the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                builder.setTitle(context.getString(R.string.title_dialog_delete_products));
                builder.setMessage(context.getString(R.string.message_delete_all_products_confirm));
                builder.setPositiveButton(context.getString(R.string.action_delete), (dialog, which) -> model.deleteAllProducts(context));
                builder.setNegativeButton(context.getString(R.string.action_cancel), (dialog, which) -> dialog.dismiss());
                builder.create();
                builder.show();
            }
        }
        return false;
    }

    /**
     * Colours the status bar through the host activity's drawer layout, which draws it; it takes a
     * resolved colour int, not a resource id.
     */
    public final void setStatusBarColor(@ColorInt int primaryColorDark) {
        if (activityRef != null) {
            MainActivity activity = activityRef.get();
            activity.drawerLayout.setStatusBarBackgroundColor(primaryColorDark);
        }
    }

    /**
     * Takes a colour resource id and resolves it against the activity before painting toolbar3.
     */
    public final void setToolbarColor(int colorRes) {
        if (toolbar3 != null) {
            toolbar3.setBackgroundColor(
                    ContextCompat.getColor(activityRef.get(), colorRes)
            );
        }
    }

    /**
     * Resolves colorPrimaryDark from the given context's theme and returns 0 when the attribute is
     * absent; the TypedArray is recycled because the framework pools these arrays.
     */
    public static int getPrimaryDarkColor(Context context) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{R.attr.colorPrimaryDark});
        int result = a.getColor(0, 0);
        a.recycle();
        return result;
    }

    /**
     * Plays a circular reveal on toolbar3, opening when show is true and closing otherwise; in
     * both directions it first paints the toolbar white and the status bar grey.
     */
    public final void animateSearchToolbar(boolean containsOverflow, boolean show) {
        Log.d(TAG, "animateSearchToolbar: ");
        setToolbarColor(android.R.color.white);
        setStatusBarColor(ContextCompat.getColor(activityRef.get(), R.color.quantum_grey_600));
        if (show) {
            // The reveal width is the toolbar width minus the overflow button width (when
            // containsOverflow) minus half an action button width. For example, with a width of
            // 1080 px, a 108 px overflow and a 144 px action button, 1080 - 108 - 72 = 900, so the
            // centre is at x = 900 (x = 180 in RTL) and the radius grows from 0 to 900 over 250
            // ms.
            int width = toolbar3.getWidth() - (containsOverflow ? getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) : 0) - getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * 1 / 2;
            boolean isRtl = (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
            Animator createCircularReveal = ViewAnimationUtils.createCircularReveal(toolbar3, isRtl ? (toolbar3.getWidth() - width) : width, toolbar3.getHeight() / 2, 0, width);
            createCircularReveal.setDuration(250);
            createCircularReveal.start();
        } else {
            int width = toolbar3.getWidth() - (containsOverflow ? getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) : 0) - getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * 1 / 2;
            boolean isRtl = (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
            // Uses the same centre and radius as the opening reveal, but shrinks from width to 0.
            Animator createCircularReveal = ViewAnimationUtils.createCircularReveal(toolbar3, isRtl ? (toolbar3.getWidth() - width) : width, toolbar3.getHeight() / 2, width, 0);
            createCircularReveal.setDuration(250);
            createCircularReveal.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Log.d(TAG, "onMenuItemActionCollapse: onAnimationEnd");
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            createCircularReveal.start();
            // Runs right after start, not in onAnimationEnd, so the theme's primary dark colour
            // returns to the status bar while the closing animation is still playing.
            setStatusBarColor(ProductFragment.getPrimaryDarkColor(activityRef.get()));
        }
    }

    /**
     * Builds a new adapter and layout manager from the saved STATE_VIEW on each call and
     * re-subscribes the search observer to that adapter; it is called from initViews and after
     * every layout toggle.
     */
    public final void setupAdapter(){
        Log.d(TAG, "setupAdapter: ");
        MultipleRecyclerViewAdapter adapter = new MultipleRecyclerViewAdapter();
        RecyclerView recyclerView = AppHelpers.initRecyclerView(requireView(), R.id.recycler_view_on_product_fragment);
        View emptyLayout = requireView().findViewById(R.id.ll_is_empty_produts_list);
        Log.d(TAG, "getStateView: ");
        int stateView = Prefs.getInt("STATE_VIEW");
        LinearLayoutManager layoutManager;
        if (stateView == STATE_VIEW_GRID) {
            // Grid mode shows two columns.
            layoutManager = new GridLayoutManager(requireContext(), 2);
        } else if (stateView == STATE_VIEW_LIST) {
            layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        } else {
            //по умолчанию делаем LinearLayout
            layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        }

        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // Looks the item up by position in the adapter's items: a CashPaymentViewItem
                // takes the full row (2 of 2 spans), and any other item takes one cell.
                @Override
                public int getSpanSize(int position) {
                    // указание количества ячеек, которые занимает один элемент по ширине,
                    // нужно смотреть тип установленного элемента списка
                    return (adapter.items.get(position) instanceof CashPaymentViewItem) ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
                }
            });
        }
        recyclerView.setLayoutManager(layoutManager);

        BaseGridViewHolder headerRenderer = new ProductTitleViewHolder(R.layout.title_section_product_fragment);
        BaseGridViewHolder bodyRenderer = new CategoryGridViewHolder2(R.layout.layout_product_item_grid);
        BaseGridViewHolder itemRenderer = new ProductViewHolder2(R.layout.layout_product_item_list);

        // Each binder gets its own click callback, and each callback holds this fragment.
        headerRenderer.clickListener = new ProductItemCallbackA(this);
        bodyRenderer.clickListener = new ProductItemCallbackB(this);
        itemRenderer.clickListener = new ProductItemCallbackC(this);

        adapter.headBinder = headerRenderer;
        adapter.bodyBinder = bodyRenderer;
        adapter.bottomBinder = itemRenderer;//нижний блок
        // This listener is on the adapter itself, separate from the three binder click callbacks.
        adapter.listener = new ProductDetailNavigator(this);
        recyclerView.setAdapter(adapter);
        //регистрируем обсервер
        searchQuery.removeObservers(getViewLifecycleOwner());
        searchQuery.observe(getViewLifecycleOwner(), new ProductSearchObserver(this, emptyLayout, recyclerView, adapter));

    }

    /**
     * Makes the activity's toolbar this screen's action bar; the inflated optional_menu_sale holds
     * the fallback search item that initSearchViewItem looks for.
     */
    public void setupToolbar() {
        Log.d(TAG, "setupToolbar: ");
        MainActivity mainActivity = (MainActivity) activityRef.get();

        if (toolbar3 == null) {//initializes the Toolbar from the layout file.
            toolbar3 = mainActivity.findViewById(R.id.toolbar);
        }
        toolbar3.inflateMenu(R.menu.optional_menu_sale);

        mainActivity.setSupportActionBar(toolbar3);
    }

    private void setActions() {
        Log.d(TAG, "setActions: ");
        // This must run before showIntro, which anchors its tip on this button.
        this.addProductButton = (FloatingActionButton) requireView().findViewById(R.id.fab_add_new_product);
        addProductButton.setOnClickListener(new ProductAddClickListener(this));
    }

    private void initViews() {
        // Order matters: the button must exist before the intro tip, and activityRef, set in
        // onViewCreated, must be in place before setupToolbar reads it.
        Log.d(TAG, "initViews: ");
        setActions();
        setupAdapter();
        showIntro(false);
        setupToolbar();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Opens the picker only if every result is granted. With an empty results array the loop
        // never runs and grantedPermissions stays true; launchFilePicker then rechecks the
        // permissions itself and asks again if they are still missing.
        if (requestCode == RC_STORAGE_PERMISSIONS) {
            boolean grantedPermissions = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions = false;
                    break;
                }
            }
            // Any single denial ends here, without opening the picker or asking again.
            if (!grantedPermissions) {
                //Если не все разрешения выданы, то файл не выбираем
                Log.d(TAG, "onRequestPermissionsResult: storage permissions denied");
            } else {
                launchFilePicker();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches the search listener, and can now use toolbar3 from setupToolbar if the
        // options menu supplied no search item.
        initSearchViewItem();
    }

    @Override
    public void onStop() {
        // Clears the loaded products and closes an open search, so its collapse listener restores
        // the colours; the toolbar colour is then reset even if search was already closed.
        super.onStop();

        Log.d(TAG, "closeOpenedSearchView: ");
        if (productViewModel != null) {
            productViewModel.clearProducts();
        }
        if (searchMenuItem != null && searchMenuItem.isActionViewExpanded()) {
            searchMenuItem.collapseActionView();
            if (MenuItemCompat.getActionProvider(searchMenuItem) != null) MenuItemCompat.getActionProvider(searchMenuItem).refreshVisibility();
        }
        if (toolbar3 != null) {
            setToolbarColor(isGarsaTixTheme ? R.color.colorGarsaTixPrimaryDark : R.color.colorNeoFiscalPrimary);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, TAG, "onViewCreated");
        prefs.log(LogType.TRACE, TAG, "Открыт экран Товары");
        isGarsaTixTheme = requireContext().getString(R.string.app_theme).equals("GarsaTixTheme");

        // Stored before initViews, because setupToolbar and the colour helpers read it.
        activityRef = new WeakReference<>((MainActivity) requireActivity());

        // Resets the query so the observer registered in setupAdapter starts from null instead of
        // text left from an earlier view.
        searchQuery.setValue(null);
        initViews();
    }

    /**
     * Shows a popup of actions for one product, anchored on v; the index i is only logged.
     */
    public final void showProductMenu(ReceiptNote product, View v, int i) {
        ProductViewModel model = productViewModel;
        Context context = requireContext();
        NavController controller = navController;
        model.logger.log(LogType.DEBUG, "ProductViewModel", "showMenuProductDialog: ", product.id, i);
        PopupMenu popupMenu = new PopupMenu(context, v);
        popupMenu.inflate(R.menu.menu_product_option);
        MenuBuilder menuBuilder = (MenuBuilder) popupMenu.getMenu();
        // Shown through MenuPopupHelper with setForceShowIcon so the item icons appear, which a
        // plain PopupMenu does not do by default.
        MenuPopupHelper menuHelper = new MenuPopupHelper(context, menuBuilder, v);
        menuHelper.setForceShowIcon(true);
        // Item 0 toggles the favourite by product.enabled: true shows the remove action with a
        // checked star, and false shows the add action with an empty star. Item 2 gets the delete
        // colour below.
        if (product.enabled) {
            menuBuilder.getItem(0).setTitle(R.string.action_delete_favorite);
            menuBuilder.getItem(0).setIcon(R.drawable.ic_star_checked);
        } else {
            menuBuilder.getItem(0).setTitle(R.string.action_add_favorite);
            menuBuilder.getItem(0).setIcon(R.drawable.ic_star_uncheck);
        }
        AppHelpers.setMenuItemTitleColor(menuBuilder.getItem(2), R.string.title_product_delete,
                context.getResources().getColor(R.color.actionDelete), context);
        // Item clicks go to ProductMenuListener, which receives the view model, the product, the
        // context, the anchor view and the nav controller.
        popupMenu.setOnMenuItemClickListener(new ProductMenuListener(model, product, context, v, controller));
        menuHelper.show();
    }

    /**
     * Builds the intro tip on the add button: the forced request from the menu calls show, and the
     * automatic one from initViews calls buildTip. Any exception, for example from requireActivity
     * when the fragment is detached, is printed and swallowed so the screen keeps working.
     */
    public final void showIntro(boolean isForceShow) {
        try {
            String text = getString(R.string.message_intro_on_product);
            SimpleIntroView simpleIntroView = new SimpleIntroView(requireActivity(), addProductButton, text, "VIEW_ADD_PRODUCT_ID_TAG", OverlayShape.CIRCLE);
            if (isForceShow) {
                simpleIntroView.show();
            } else {
                simpleIntroView.buildTip();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

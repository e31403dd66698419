package com.mivano.garsatix.views.fragments.main.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.core.models.enums.MeasureType;
import com.mivano.garsatix.AppTestSupport;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;
import com.mivano.garsatix.views.fragments.main.catalog.category.CategoryFragment;
import com.mivano.garsatix.views.fragments.main.catalog.category.AddCategoryFragment;
import com.mivano.garsatix.views.fragments.main.catalog.measure.AddMeasureFragment;
import com.mivano.garsatix.views.fragments.main.catalog.measure.MeasuresFragment;
import com.mivano.garsatix.views.fragments.main.catalog.product.AddProductFragment;
import com.mivano.garsatix.views.fragments.main.catalog.product.DetailProductFragment;
import com.mivano.garsatix.views.fragments.main.catalog.product.ProductFragment;
import com.mivano.garsatix.views.fragments.main.catalog.users.AddUserFragment;
import com.mivano.garsatix.views.fragments.main.catalog.users.UsersFragment;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.catalog.product.listeners.ProductDetailNavigator;
import app.db.entity.Item;
import app.db.entity.Measure;
import app.db.entity.Product;
import app.db.entity.User;
import app.net.log.ExecutorHolder;
import app.prefs.Prefs;
import app.recycler.adapters.MultipleRecyclerViewAdapter;
import app.recycler.adapters.SimpleRecyclerViewAdapter;
import app.ui.actions.CategoryMenuListener;
import app.ui.actions.ProductMenuListener;
import app.ui.actions.UserMenuClickListener;
import app.ui.model.CommodityViewItem;
import app.ui.model.PaymentViewItem;
import stubs.server.StubServer;

/** The catalog screens: sections, products, categories, measures, users, taxes, import, catalog from the server. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppTestSupport.resetWorkManager();
    }

    @Test
    public void catalogSectionsOpenTheirScreensAndProductsSwitchToGrid() throws Exception {
        MainActivity main = AppTestSupport.login();
        CatalogFragment catalog = openCatalog(main);
        List<String> titles = new ArrayList<>();
        for (Object entry : sections(catalog).items) titles.add(((app.ui.model.MenuEntry) entry).title);
        assertEquals(java.util.Arrays.asList(main.getString(R.string.title_goods), main.getString(R.string.title_categories),
                main.getString(R.string.title_users), main.getString(R.string.title_tax), main.getString(R.string.title_measures)), titles);
        ProductFragment products = openSection(main, R.string.title_goods, ProductFragment.class);
        shadowOf(main).clickMenuItem(R.id.ic_view_list);
        idle();
        assertEquals(1, Prefs.getInt("STATE_VIEW"));
        RecyclerView list = products.requireView().findViewById(R.id.recycler_view_on_product_fragment);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void productIsAddedMarkedFavouriteAndShown() throws Exception {
        MainActivity main = AppTestSupport.login();
        main.productViewModel.categoryRepository.create(new Item("Напитки", 11L, null));
        ProductFragment products = openSection(main, R.string.title_goods, ProductFragment.class);
        products.requireView().findViewById(R.id.fab_add_new_product).performClick();
        AddProductFragment add = awaitScreen(main, AddProductFragment.class);
        fillProduct(add, "Чай", "12000");
        shadowOf(main).clickMenuItem(R.id.menu_add_product);
        idle();
        ProductFragment list = awaitScreen(main, ProductFragment.class);
        Product tea = await(() -> main.productViewModel.checkRepository.getByName("Чай"));
        assertEquals(120.0, tea.unitPrice, 0.001);
        assertEquals("Напитки", tea.sku);
        assertEquals(main.getString(R.string.vat_title_code_2), tea.supplier.label);

        PaymentViewItem row = await(() -> findRow(list, "Чай"));
        new ProductMenuListener(list.productViewModel, row.payment, main, list.requireView(), list.navController)
                .onMenuItemClick(new RoboMenuItem(R.id.menu_product_add_favorite));
        await(() -> main.productViewModel.checkRepository.getByName("Чай").published ? true : null);
        new ProductDetailNavigator(list).accept(row);
        DetailProductFragment detail = awaitScreen(main, DetailProductFragment.class);
        assertTrue(texts(detail.requireView()).contains("Чай"));
        // back to the list, with the app's toolbar shown again
        main.onBackPressed();
        awaitScreen(main, ProductFragment.class);
        assertEquals(View.VISIBLE, main.toolbar.getVisibility());
    }

    @Test
    public void productIsDeletedAfterConfirmation() throws Exception {
        MainActivity main = AppTestSupport.login();
        main.productViewModel.categoryRepository.create(new Item("Напитки", 11L, null));
        ProductFragment products = openSection(main, R.string.title_goods, ProductFragment.class);
        products.requireView().findViewById(R.id.fab_add_new_product).performClick();
        fillProduct(awaitScreen(main, AddProductFragment.class), "Чай", "12000");
        shadowOf(main).clickMenuItem(R.id.menu_add_product);
        ProductFragment list = awaitScreen(main, ProductFragment.class);
        PaymentViewItem row = await(() -> findRow(list, "Чай"));
        new ProductMenuListener(list.productViewModel, row.payment, main, list.requireView(), list.navController)
                .onMenuItemClick(new RoboMenuItem(R.id.menu_product_delete));
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> main.productViewModel.checkRepository.getByName("Чай") == null ? true : null);
    }

    @Test
    public void productWithoutNameIsRefused() throws Exception {
        MainActivity main = AppTestSupport.login();
        main.productViewModel.categoryRepository.create(new Item("Напитки", 11L, null));
        ProductFragment products = openSection(main, R.string.title_goods, ProductFragment.class);
        products.requireView().findViewById(R.id.fab_add_new_product).performClick();
        AddProductFragment add = awaitScreen(main, AddProductFragment.class);
        fillProduct(add, "", "12000");
        shadowOf(main).clickMenuItem(R.id.menu_add_product);
        idle();
        EditText name = add.requireView().findViewById(R.id.et_product_name_on_add_product);
        assertEquals(main.getString(R.string.error_is_empty), String.valueOf(name.getError()));
        assertTrue(currentScreen(main) instanceof AddProductFragment);
    }

    @Test
    public void markCodeTypedOnTheProductFormKeepsOneErrorWatcherOnTheTnved() throws Exception {
        MainActivity main = AppTestSupport.login();
        ProductFragment products = openSection(main, R.string.title_goods, ProductFragment.class);
        products.requireView().findViewById(R.id.fab_add_new_product).performClick();
        AddProductFragment add = awaitScreen(main, AddProductFragment.class);
        EditText markCode = add.requireView().findViewById(R.id.et_product_markcode_on_add_product);
        for (String typed : new String[]{"0", "01", "010"}) markCode.setText(typed);
        EditText tnved = add.requireView().findViewById(R.id.et_product_tnved_on_add_product);
        assertEquals(1, shadowOf(tnved).getWatchers().stream().filter(w -> w instanceof app.ui.input.ClearErrorWatcher).count());
        markCode.setText("");
        assertEquals(0, shadowOf(tnved).getWatchers().stream().filter(w -> w instanceof app.ui.input.ClearErrorWatcher).count());
    }

    @Test
    public void categoryIsAddedAndNotDeletedWhileItHoldsASubcategory() throws Exception {
        MainActivity main = AppTestSupport.login();
        CategoryFragment categories = openSection(main, R.string.title_categories, CategoryFragment.class);
        categories.requireView().findViewById(R.id.fab_add_new_category).performClick();
        AddCategoryFragment add = awaitScreen(main, AddCategoryFragment.class);
        ((EditText) add.requireView().findViewById(R.id.et_category_name_on_add_category)).setText("Напитки");
        ((EditText) add.requireView().findViewById(R.id.et_category_code_on_add_category)).setText("5");
        shadowOf(main).clickMenuItem(R.id.menu_add_category);
        CategoryFragment list = awaitScreen(main, CategoryFragment.class);
        Item drinks = await(() -> list.categoryViewModel.categoryRepository.getByName("Напитки"));
        assertEquals(Long.valueOf(5), drinks.amount);

        Item juices = new Item("Соки", 6L, null);
        juices.level = drinks.number;
        juices.label = drinks.name;
        list.categoryViewModel.categoryRepository.create(juices);
        CommodityViewItem row = await(() -> findCategoryRow(list, "Напитки"));
        ShadowToast.reset();
        new CategoryMenuListener(list.categoryViewModel, row.commodities, list.navController, main)
                .onMenuItemClick(new RoboMenuItem(R.id.deleteCategory));
        idle();
        assertEquals(main.getString(R.string.error_category_has_child), ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        assertNotNull(list.categoryViewModel.categoryRepository.getByName("Напитки"));
    }

    @Test
    public void measureIsAddedWithItsType() throws Exception {
        MainActivity main = AppTestSupport.login();
        MeasuresFragment measures = openSection(main, R.string.title_measures, MeasuresFragment.class);
        measures.requireView().findViewById(R.id.fab_add_new_measure).performClick();
        AddMeasureFragment add = awaitScreen(main, AddMeasureFragment.class);
        View v = add.requireView();
        ((EditText) v.findViewById(R.id.et_measure_name_on_add_measure)).setText("Рулон");
        ((EditText) v.findViewById(R.id.et_measure_tag_on_add_measure)).setText("рул");
        ((AutoCompleteTextView) v.findViewById(R.id.actv_measure_type_on_add_measure))
                .setText(main.getString(R.string.title_measure_type_piece), false);
        ((CompoundButton) v.findViewById(R.id.sw_measure_default_on_add_measure)).setChecked(true);
        shadowOf(main).clickMenuItem(R.id.menu_add_measure);
        idle();
        awaitScreen(main, MeasuresFragment.class);
        Measure box = await(() -> add.measureViewModel.measureRepository.getMeasureByName("Рулон"));
        assertEquals(MeasureType.PIECE, box.measureType);
    }

    @Test
    public void cashierIsAddedWithItsRole() throws Exception {
        MainActivity main = AppTestSupport.login();
        UsersFragment users = openSection(main, R.string.title_users, UsersFragment.class);
        users.requireView().findViewById(R.id.fab_add_new_cashier).performClick();
        AddUserFragment add = awaitScreen(main, AddUserFragment.class);
        View v = add.requireView();
        ((EditText) v.findViewById(R.id.et_user_name_on_add_user)).setText("Айгуль");
        ((EditText) v.findViewById(R.id.et_user_login_on_add_user)).setText("aigul");
        ((EditText) v.findViewById(R.id.et_user_password_on_add_user)).setText("4321");
        ((EditText) v.findViewById(R.id.et_user_confirm_password_on_add_user)).setText("4321");
        ((EditText) v.findViewById(R.id.et_cashier_number_on_add_user)).setText("7");
        ((CompoundButton) v.findViewById(R.id.switch_is_cashier_on_add_user)).setChecked(true);
        shadowOf(main).clickMenuItem(R.id.menu_add_user);
        awaitScreen(main, UsersFragment.class);
        User aigul = await(() -> ExecutorHolder.getInstance().callAndWait(
                () -> add.accountViewModel.userRepository.userDao.findUser("aigul", "4321")));
        assertTrue(aigul.isCashier());
        assertFalse(aigul.isAdmin());
        assertEquals(7, aigul.operatorId);
    }

    @Test
    public void currentUserIsNotDeleted() throws Exception {
        MainActivity main = AppTestSupport.login();
        UsersFragment users = openSection(main, R.string.title_users, UsersFragment.class);
        User current = users.session.getCurrentUser();
        assertNotNull(current);
        new UserMenuClickListener(users.accountViewModel, current, users.requireView(), users.navController, main)
                .onMenuItemClick(new RoboMenuItem(R.id.menu_users_delete));
        idle();
        assertTrue(dialogTexts().contains(main.getString(R.string.error_can_not_delete_current_user)));
        Thread.sleep(300);
        assertNotNull(users.session.getCurrentUser());
    }

    @Test
    public void taxesShowTheTaxGroups() throws Exception {
        MainActivity main = AppTestSupport.login();
        TaxesFragment taxes = openSection(main, R.string.title_tax, TaxesFragment.class);
        List<String> texts = await(() -> {
            List<String> t = texts(taxes.requireView());
            return t.contains(main.getString(R.string.vat_title_code_2)) ? t : null;
        });
        assertTrue(texts.contains(main.getString(R.string.vat_title_code_1)));
    }

    @Test
    public void productsAreImportedFromExcel() throws Exception {
        MainActivity main = AppTestSupport.login();
        Prefs.savePreference("DEFAULT_VAT_TAX", main.getString(R.string.vat_title_code_2));
        Prefs.savePreference("DEFAULT_ST_TAX", main.getString(R.string.st_title_code_1));
        ProductFragment products = openSection(main, R.string.title_goods, ProductFragment.class);
        File file = new File(main.getCacheDir(), "catalog.xlsx");
        try (InputStream template = main.getResources().openRawResource(R.raw.catalog_import_template);
             XSSFWorkbook book = new XSSFWorkbook(template)) {
            Sheet sheet = book.getSheetAt(0);
            Row header = sheet.getRow(0);
            Row row = sheet.createRow(sheet.getLastRowNum() + 1);
            for (int i = 0; i < header.getLastCellNum(); i++) {
                String h = header.getCell(i).toString().trim();
                String value = h.equals("Название товара") ? "Кофе" : h.equals("Категория") ? "Напитки"
                        : h.equals("Стоимость") ? "250" : h.equals("Единица измерения") ? "Штука"
                        : h.equals("Избранное") ? "true" : "-";
                row.createCell(i).setCellValue(value);
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                book.write(out);
            }
        }
        Uri picked = Documents.publish(main, file);
        products.onActivityResult(10009, Activity.RESULT_OK, new Intent().setData(picked));
        Product coffee = await(() -> main.productViewModel.checkRepository.getByName("Кофе"));
        assertEquals(250.0, coffee.unitPrice, 0.001);
        assertEquals("Напитки", coffee.sku);
        assertTrue(coffee.published);
        assertNotNull(main.productViewModel.categoryRepository.getByName("Напитки"));
    }

    @Test
    public void importWithoutDefaultTaxGroupsIsRefused() throws Exception {
        MainActivity main = AppTestSupport.login();
        ProductFragment products = openSection(main, R.string.title_goods, ProductFragment.class);
        products.onActivityResult(10009, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://x/catalog.xlsx")));
        idle();
        assertTrue(dialogTexts().contains(main.getString(R.string.error_tax_group_not_selected_for_import)));
    }

    // ---- helpers ----

    /**
     * Stands in for the system file picker's documents provider: the picked file comes back as a
     * document URI, as ACTION_GET_CONTENT hands it to the app.
     */
    public static final class Documents extends android.content.ContentProvider {
        static final String AUTHORITY = "stubs.picker.documents";
        static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        static File file;

        static Uri publish(Activity activity, File picked) {
            file = picked;
            android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
            info.authority = AUTHORITY;
            info.name = Documents.class.getName();
            info.packageName = activity.getPackageName();
            info.exported = true;
            Robolectric.buildContentProvider(Documents.class).create(info);
            Uri uri = android.provider.DocumentsContract.buildDocumentUri(AUTHORITY, picked.getName());
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new java.io.FileInputStream(picked);
                } catch (java.io.FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            android.content.pm.PackageManager pm = activity.getPackageManager();
            shadowOf(pm).addOrUpdateProvider(info);
            shadowOf(pm).addIntentFilterForProvider(new android.content.ComponentName(info.packageName, info.name),
                    new android.content.IntentFilter(android.provider.DocumentsContract.PROVIDER_INTERFACE));
            return uri;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = projection[i].equals(android.provider.DocumentsContract.Document.COLUMN_MIME_TYPE) ? XLSX
                        : projection[i].equals(android.provider.DocumentsContract.Document.COLUMN_DISPLAY_NAME) ? file.getName()
                        : projection[i].equals(android.provider.DocumentsContract.Document.COLUMN_SIZE) ? (Object) file.length() : (Object) 0;
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return XLSX;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void fillProduct(AddProductFragment add, String name, String price) {
        View v = add.requireView();
        ((EditText) v.findViewById(R.id.et_product_name_on_add_product)).setText(name);
        ((EditText) v.findViewById(R.id.et_product_price_on_add_product)).setText(price);
        ((AutoCompleteTextView) v.findViewById(R.id.actv_category_on_add_product)).setText("Напитки", false);
        ((AutoCompleteTextView) v.findViewById(R.id.actv_measure_on_add_product)).setText("Штука", false);
        ((AutoCompleteTextView) v.findViewById(R.id.actv_vattype_on_add_product))
                .setText(v.getContext().getString(R.string.vat_title_code_2), false);
        ((AutoCompleteTextView) v.findViewById(R.id.actv_sttype_on_add_product))
                .setText(v.getContext().getString(R.string.st_title_code_1), false);
    }

    private static CatalogFragment openCatalog(MainActivity main) throws Exception {
        NavController nav = Navigation.findNavController(main, R.id.nav_host_main_drawer_fragment);
        nav.navigate(R.id.catalogFragment);
        return awaitScreen(main, CatalogFragment.class);
    }

    /** Opens the catalog and taps the section with the given title, as the user does. */
    private static <T extends androidx.fragment.app.Fragment> T openSection(MainActivity main, int title, Class<T> type)
            throws Exception {
        CatalogFragment catalog = openCatalog(main);
        RecyclerView list = catalog.requireView().findViewById(R.id.recycler_view_on_catalog_fragment);
        List<?> entries = sections(catalog).items;
        int position = 0;
        while (!main.getString(title).equals(((app.ui.model.MenuEntry) entries.get(position)).title)) position++;
        list.scrollToPosition(position);
        idle();
        View card = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(main.getString(title), ((TextView) card.findViewById(R.id.tv_title_on_catalog_item)).getText().toString());
        card.performClick();
        return awaitScreen(main, type);
    }

    /** Runs the main looper until the navigation host shows a screen of the given class (15 s at most). */
    private static <T extends androidx.fragment.app.Fragment> T awaitScreen(MainActivity main, Class<T> type) throws Exception {
        for (int i = 0; i < 150 && !type.isInstance(currentScreen(main)); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(type.getSimpleName() + " did not open: " + currentScreen(main), type.isInstance(currentScreen(main)));
        return type.cast(currentScreen(main));
    }

    private static androidx.fragment.app.Fragment currentScreen(MainActivity main) {
        androidx.fragment.app.Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_main_drawer_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static SimpleRecyclerViewAdapter sections(CatalogFragment catalog) {
        RecyclerView list = catalog.requireView().findViewById(R.id.recycler_view_on_catalog_fragment);
        return (SimpleRecyclerViewAdapter) list.getAdapter();
    }

    private static PaymentViewItem findRow(ProductFragment products, String name) {
        idle();
        RecyclerView list = products.requireView().findViewById(R.id.recycler_view_on_product_fragment);
        MultipleRecyclerViewAdapter adapter = (MultipleRecyclerViewAdapter) list.getAdapter();
        for (Object o : adapter.items) {
            if (o instanceof PaymentViewItem && name.equals(((PaymentViewItem) o).payment.name)) return (PaymentViewItem) o;
        }
        return null;
    }

    private static CommodityViewItem findCategoryRow(CategoryFragment categories, String name) {
        idle();
        SimpleRecyclerViewAdapter adapter = (SimpleRecyclerViewAdapter) categories.recyclerView.getAdapter();
        for (Object o : adapter.items) {
            if (o instanceof CommodityViewItem && name.equals(((CommodityViewItem) o).commodities.name)) return (CommodityViewItem) o;
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Polls (up to 15 s, running the main looper) until the call gives a non-null value. */
    private static <T> T await(Callable<T> call) throws Exception {
        for (int i = 0; i < 150; i++) {
            idle();
            T value = call.call();
            if (value != null) return value;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return texts(dialog.getWindow().getDecorView());
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) texts.add(t.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), texts);
        }
    }

    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void post(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
    }
}

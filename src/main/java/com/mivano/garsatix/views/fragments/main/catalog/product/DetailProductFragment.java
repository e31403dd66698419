/*
 * Shows one catalog product, found by an id passed in the fragment arguments, and lets a cashier
 * toggle its favourite mark from the options menu. onCreate reads the id. onViewCreated hides the
 * activity toolbar, makes the collapsing toolbar the action bar, binds the views and fills them
 * from the product fetched through the view model. onCreateOptionsMenu then sets the star icon
 * from that product. The favorite flag mirrors product.published; the menu handler flips it and
 * saves it back. onStop and clearViewReferences undo the toolbar and padding changes and drop
 * every view reference.
 */
package com.mivano.garsatix.views.fragments.main.catalog.product;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import app.db.entity.Measure;
import app.db.entity.Product;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import app.tasks.AppHelpers;
import app.ui.catalog.CatalogBaseFragment;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public class DetailProductFragment extends CatalogBaseFragment {
    /**
     * Zero until onCreate copies it from the arguments; onViewCreated uses it once to look up the
     * product.
     */
    public int productId;

    public FloatingActionButton fab;
    public CoordinatorLayout containerLayout;
    public TextView productName;
    public TextView productCategory;
    public TextView productPrice;
    public TextView productArticle;
    public TextView productMeasure;
    public TextView productMarkCode;
    public TextView productTnved;
    public TextView productGked;
    public TextView productVatType;
    public TextView productStType;
    public AppCompatImageView productImage;
    public Product product;
    public TextView emptyTitle;
    /**
     * Copy of product.published taken when the menu is built; the star handler flips this copy and
     * then writes it back to the product.
     */
    public boolean favorite = false;

    public DetailProductFragment() {
        productId = 0;
    }

    @Override
    public void clearViewReferences(){

        Log.d("ProductDetailFragment", "clearViewsReference: ");
        // Bring back the activity toolbar hidden while this screen was shown
        View toolbarTemp = toolbar.findViewById(R.id.toolbar);
        // Both views must still exist. Top padding equal to the toolbar height keeps content below
        // the restored activity toolbar, which again becomes the support action bar in place of
        // the collapsing one.
        if (toolbarTemp != null && containerLayout != null) {
            toolbarTemp.setVisibility(View.VISIBLE);
            containerLayout.setPadding(0, toolbar.getHeight(),0,0);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
        fab = null;
        containerLayout = null;
        toolbar2 = null;
        productName= null;
        productCategory= null;
        productPrice= null;
        productArticle= null;
        productMeasure= null;
        productMarkCode= null;
        productTnved= null;
        productGked= null;
        productVatType= null;
        productStType= null;
        productImage= null;
        emptyTitle= null;
        // With product now null, a later menu build leaves the star with the icon defined in the
        // menu resource.
        product = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getArguments must be non-null here; if the key is absent the id is 0, and that 0 is what
        // getProduct later receives.
        productId = getArguments().getInt("PARAM_PRODUCT_ID");
        prefs.log(LogType.DEBUG, "ProductDetailFragment", "onCreate", "productId " + productId);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_view_product, menu);
        // Before onViewCreated has loaded the product, the star keeps its resource icon and
        // favorite keeps its previous value. Item 0 of the inflated menu is treated as the
        // favourite star.
        if (product != null) {
            favorite = product.published;
            prefs.log(LogType.DEBUG, "ProductDetailFragment", "favourite", favorite);
            if(favorite) {
                favorite = true;
                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_star_checked));
            } else {
                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_star_uncheck));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_product, container, false);
        return view;
    }

    @Override
    public void onResume() {
        // The activity toolbar stays hidden here, so the padding is kept at zero on every resume
        // to let the collapsing toolbar reach the top edge.
        if (containerLayout != null && toolbar !=null) {
            containerLayout.setPadding(0, 0, 0, 0);
        }
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.menu_add_favorites_on_detail_product){
            prefs.log(LogType.TRACE, "ProductDetailFragment", "Нажата кнопка Добавить/Удалить избранное");

            // For a non-cashier or a missing product, the icon, the flag and the stored product
            // all stay unchanged.
            if (!hasCashierRole()){
                return false;
            }

            if (product == null) {
                return false;
            }

            if(favorite) {
                item.setIcon(R.drawable.ic_star_uncheck);
                favorite = false;
            }else {
                item.setIcon(R.drawable.ic_star_checked);
                favorite = true;
            }

            // The new state is stored on the product and then saved. For example, published true
            // gives an unchecked icon, published false, updateProduct, and the remove-favourite
            // toast.
            product.published = favorite;
            productViewModel.updateProduct(product);
            if(favorite) {
                AppHelpers.showToast(getContext(), getString(R.string.title_add_favorite));
            }else {
                AppHelpers.showToast(getContext(), getString(R.string.title_remove_favorite));
            }
        }

        // Every path returns false, including after handling the star, so this method never
        // reports the event as consumed.
        return false;
    }

    @Override
    public void onStop() {
        // Leaving the screen hides the toolbar and clears the padding; clearViewReferences, which
        // super.onStop runs, then makes the inner toolbar view visible again.
        toolbar.setVisibility(View.GONE);
        // containerLayout is used without a null check, so onViewCreated must have run before
        // this.
        containerLayout.setPadding(0, 0, 0, 0);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prefs.log(LogType.DEBUG, "ProductDetailFragment", "onViewCreated");

        prefs.log(LogType.TRACE, "ProductDetailFragment", "Открыт экран Детали товара");

        // The activity toolbar is hidden; the collapsing toolbar acts as the action bar here
        toolbar = ((AppCompatActivity) getActivity()).findViewById(R.id.toolbar);
        // The outer toolbar found in the activity is kept in the toolbar field so
        // clearViewReferences can restore it; only the inner view with the same id is hidden.
        View tb = toolbar.findViewById(R.id.toolbar);
        tb.setVisibility(View.GONE);

        fab = view.findViewById(R.id.fab);
        containerLayout = ((AppCompatActivity) getActivity()).findViewById(R.id.container);

        // The collapsing toolbar is looked up in the activity rather than in this fragment's view.
        // Below, it becomes the support action bar, with up navigation and no title.
        toolbar2 = ((AppCompatActivity) getActivity()).findViewById(R.id.collapsingToolBar);
        productName           = view.findViewById(R.id.tv_product_name_on_detail_product);
        productCategory       = view.findViewById(R.id.tv_product_category_on_detail_product);
        productPrice          = view.findViewById(R.id.tv_product_coast_on_detail_product);
        productArticle        = view.findViewById(R.id.tv_product_article_on_detail_product);
        productMeasure        = view.findViewById(R.id.tv_product_measure_on_detail_product);
        productMarkCode       = view.findViewById(R.id.tv_product_markcode_on_detail_product);
        productTnved          = view.findViewById(R.id.tv_product_tnved_on_detail_product);
        productGked           = view.findViewById(R.id.tv_product_gked_on_detail_product);
        productVatType        = view.findViewById(R.id.tv_product_vattype_on_detail_product);
        productStType         = view.findViewById(R.id.tv_product_sttype_on_detail_product);
        productImage          = view.findViewById(R.id.iv_on_detail_product);
        emptyTitle            = view.findViewById(R.id.tv_title_is_empty_on_detail_product);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar2);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

        containerLayout.setPadding(0, 0,0,0);

        // The FAB follows the navigation graph action to the create/update screen; the call itself
        // passes no product id.
        fab.setOnClickListener(view1 -> {
            NavHostFragment.findNavController(this)
                    .navigate(R.id.action_detailProductFragment_to_createUpdateProductFragment);
        });

        // The returned product is read once here, and the views are filled from it a single time.
        product = productViewModel.getProduct(productId);

        if(product != null) {
            productName.setText(product.productName);
            productCategory.setText(product.sku);
            // The formatted amount is followed by the currency word; if formatAmountDouble
            // returned "150.00", the text would be "150.00 сом".
            productPrice.setText(String.format("%1s сом", AppHelpers.formatAmountDouble(product.unitPrice)));
            productArticle.setText(product.category);
            // The measure is looked up by product.quantity and shown as "title (symbolCode)"; a
            // title "Kilogram" with symbol "kg" gives "Kilogram (kg)".
            Measure measId = measureViewModel.getMeasure(product.quantity);
            productMeasure.setText(String.format("%s (%s)", measId.title, measId.symbolCode));
            productMarkCode.setText(product.brand);
            productTnved.setText(product.productDescription);
            productGked.setText(product.notes);
            productVatType.setText(product.supplier.label);
            productStType.setText(product.manufacturer.label);

            // The image is shown only when a path is set and that file exists on disk; otherwise
            // emptyTitle stays visible.
            if(product.image != null){
                File fileProductImage = new File((product.image));
                if (fileProductImage.exists()){
                    AppHelpers.loadImageInto(productImage, fileProductImage);
                    emptyTitle.setVisibility(View.GONE);
                }
            }
        }else {
            // For an unknown id an error dialog appears and the views keep their layout defaults.
            AppHelpers.showErrorDialog(getContext(), getString(R.string.error_check_not_found));
        }
    }
}

/*
 * Fills a product search card with the name, the SKU, the price and an optional image loaded from
 * a file path kept in notes. It also makes the card hand the product to the callback when clicked.
 * setupView finds the views first; the image view may be missing from the layout, and bind allows
 * for that.
 */
package app.ui.viewholders;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.db.entity.Product;
import app.recycler.adapters.ItemBinder;
import app.tasks.AppHelpers;
import app.work.Consumer;

import com.mivano.garsatix.R;

import java.io.File;

public class ProductViewHolder extends ItemBinder {

    public TextView nameView;
    public TextView categoryView;
    public TextView priceView;
    public CardView cardView;
    public ImageView imageView;
    public ProductViewHolder(int layoutRes) {
        super(layoutRes);
    }

    @SuppressLint({"CheckResult", "DefaultLocale"})
    @Override
    public void bind(Object model, Consumer callback, int position) {
        Product product = (Product) model;
        Log.d("ProductViewHolder", "bind: ");
        nameView.setText(product.productName);
        // String.format uses the default locale, so 12.5 shows as Цена: 12.50, or with a comma as
        // the separator; there are always two decimals.
        priceView.setText(String.format("Цена: %.2f", product.unitPrice));
        // The second line shows the SKU field, not a category.
        categoryView.setText(product.sku);
        String s = product.notes;
        // An image loads only when notes holds a path and the layout has an image view. Otherwise
        // the image view, if present, is cleared.
        if (s != null && imageView != null){
            AppHelpers.loadImageInto(imageView, new File(s));
        } else if (imageView != null) {
            // Clearing matters because the view is reused: without it, a product with no path
            // would show the previous row's picture.
            imageView.setImageDrawable(null);
        }
        // A new listener on each bind makes a click report the product now shown, not one bound
        // earlier.
        cardView.setOnClickListener(new ProductClickListener( callback, product));
    }



    @Override
    public void setupView(View view) {
        Log.d("ProductViewHolder", "initViews: ");
        imageView = (ImageView) view.findViewById(R.id.ivImageGoodSearch);
        nameView = (TextView) view.findViewById(R.id.tvItemProductNameSearch);
        categoryView = (TextView) view.findViewById(R.id.tvItemProductCategorySearch);
        priceView = (TextView) view.findViewById(R.id.tvItemProductPriceSearch);

        cardView = (CardView) view.findViewById(R.id.cardItemProductSearch);
    }
}

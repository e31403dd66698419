/*
 * Confirms the add-count dialog for a product. It checks the entered text and turns it into a
 * quantity in one of two modes. In weight mode, the quantity field holds the whole part and the
 * price field holds thousandths, combined into one decimal with three places. Otherwise the
 * quantity text is parsed directly. Either way addProductByIdIsWeight is called, and the dialog is
 * closed only when that call does not throw.
 */
package app.ui.actions;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.SalesViewModel;

import app.db.entity.Product;
import app.tasks.AppHelpers;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.prefs.Prefs;

// Validates the entered quantity and adds the product with it
public final class SalesConfirmClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        SalesViewModel salesViewModel = this.viewModel;
        TextInputEditText quantityEditText = this.quantityField;
        TextInputEditText priceEditText = this.priceField;
        Context context = this.context;
        Product product = this.product;
        salesViewModel.logger.log(LogType.DEBUG, "SalesViewModel", "showDialogCountAddItems: ", "btnCreate");
        salesViewModel.logger.log(LogType.TRACE, "SalesViewModel", "Нажата кнопка Готово");
        // The quantity text is read once and reused by both checks and both conversions below.
        String strQuantityText = quantityEditText.getText().toString();
        if (salesViewModel.isWeight) {
            String strPriceText = priceEditText.getText().toString();
            // In weight mode only the price field is checked for empty text; an empty value stops
            // here with a toast.
            if (strPriceText.isEmpty()) {
                AppHelpers.showToast(context, context.getResources().getString(R.string.error_not_fill_field));
                return;
            }
            // Rejected when both quantityField and priceField hold a numeric zero, however it is
            // written.
            if (new BigDecimal(strQuantityText).signum() == 0 && new BigDecimal(strPriceText).signum() == 0) {
                AppHelpers.showToast(context, context.getResources().getString(R.string.error_not_negative_fraction));
                return;
            }
        } else if ((strQuantityText.compareTo("0") == 0 || strQuantityText.compareTo("00") == 0 || strQuantityText.compareTo("000") == 0)) {
            AppHelpers.showToast(context, context.getResources().getString(R.string.error_not_negative_whole));
            return;
        }
        if (salesViewModel.isWeight) {
            String strPriceText = priceEditText.getText().toString();
            AlertDialog alertDialog = AppHelpers.progressDialog;
            // The two fields are combined as quantity × 1000 + price, then divided by 1000 at
            // scale 3. For example, "2" and "500" give 2000 + 500 = 2500 → 2.500. With a price of
            // "0.5", 2000.5 / 1000 = 2.0005 rounds half-even to 2.000.
            BigDecimal bigDecimalQuantity = new BigDecimal(strQuantityText).multiply(new BigDecimal(1000));
            BigDecimal bigDecimalPrice = new BigDecimal(strPriceText);
            BigDecimal totalQuantity = bigDecimalQuantity.add(bigDecimalPrice);
            BigDecimal divisor = new BigDecimal(1000);
            // The result is kept on the view model's zeroQuantity and passed on as a double.
            salesViewModel.zeroQuantity = totalQuantity.divide(divisor, 3, RoundingMode.HALF_EVEN);
            try {
                salesViewModel.addProductByIdIsWeight(product.id, salesViewModel.zeroQuantity.doubleValue());
            } catch (Exception exception) {
                exception.printStackTrace();
                AppHelpers.showToast(context, exception.toString());
                return;
            }
        } else {
            // The parsed quantity is stored on the view model before use, so it is there even when
            // adding the product fails.
            salesViewModel.quantity = Prefs.parseDecimal(strQuantityText);
            try {
                salesViewModel.addProductByIdIsWeight(product.id, salesViewModel.quantity.doubleValue());
            } catch (Exception exception) {
                exception.printStackTrace();
                AppHelpers.showToast(context, exception.toString());
                return;
            }
        }
        // The dialog is closed only when adding the product did not throw; otherwise the error is
        // shown and the dialog stays open.
        salesViewModel.dialogOpen = false;
        salesViewModel.addCountDialog.cancel();
    }

    public final SalesViewModel viewModel;
    public final TextInputEditText quantityField;
    public final TextInputEditText priceField;
    public final Context context;
    public final Product product;

    public SalesConfirmClickListener(SalesViewModel viewModel, TextInputEditText quantityInput, TextInputEditText priceInput, Context context, Product product) {
        this.viewModel = viewModel;
        this.quantityField = quantityInput;
        this.priceField = priceInput;
        this.context = context;
        this.product = product;
    }
}

/*
 * Minus-button handler for the sales quantity dialog. It parses the target field and lowers it by
 * one when its whole part is positive, storing the result in the view model's quantity. It then
 * writes the whole part back and moves the cursor to the end. In weight mode only a focused amount
 * or discount field is touched; otherwise the amount field always is.
 */
package app.ui.actions;

import android.content.Context;
import android.view.View;

import app.tasks.AppHelpers;
import app.prefs.Prefs;

import com.google.android.material.textfield.TextInputEditText;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.SalesViewModel;

import java.math.BigDecimal;

public final class SalesAmountDecrementListener implements View.OnClickListener {
    public final SalesViewModel viewModel;
    public final TextInputEditText amountField;
    public final Context context;
    public final TextInputEditText discountField;

    @Override
    public final void onClick(View v) {
        // Read before any reset below, so parsing uses this original text even when the field is
        // set to 0 next.
        String value = amountField.getText().toString();
        if (viewModel.isWeight) {
            if (amountField.hasFocus()) {
                if (amountField.getText().toString().isEmpty()) {
                    amountField.setText("0");
                }
                viewModel.quantity = Prefs.parseDecimal(value);
                // intValue drops the fraction, so 3.4 becomes 2.4 and is written back as
                // formatInt(2), while 0.7 counts as 0, is not reduced, and is written as
                // formatInt(0).
                if (viewModel.quantity.intValue() > 0) {
                    viewModel.quantity = viewModel.quantity.subtract(BigDecimal.ONE);
                } else {
                    // This 0 is overwritten right after by the formatted quantity; the toast shows
                    // the not-negative error string.
                    amountField.setText("0");
                    AppHelpers.showToastOnMainThread(context.getResources().getString(R.string.error_not_negative_whole));
                }
                amountField.setText(AppHelpers.formatInt(viewModel.quantity.intValue()));
                amountField.setSelection(amountField.length());
            }
            if (discountField.hasFocus()) {
                viewModel.quantity = Prefs.parseDecimal(discountField.getText().toString());
                if (viewModel.quantity.intValue() > 0) {
                    viewModel.quantity = viewModel.quantity.subtract(BigDecimal.ONE);
                } else {
                    // The discount field uses a three-digit form, hence 000 and formatThreeDigits
                    // instead of 0 and formatInt.
                    discountField.setText("000");
                    AppHelpers.showToastOnMainThread(context.getResources().getString(R.string.error_not_negative_whole));
                }
                discountField.setText(AppHelpers.formatThreeDigits(viewModel.quantity.intValue()));
                discountField.setSelection(discountField.length());
            }
        } else {
            if (amountField.getText().toString().isEmpty()) {
                amountField.setText("0");
            }
            viewModel.quantity = Prefs.parseDecimal(value);
            if (viewModel.quantity.intValue() > 0) {
                viewModel.quantity = viewModel.quantity.subtract(BigDecimal.ONE);
            } else {
                amountField.setText("0");
                AppHelpers.showToastOnMainThread(context.getResources().getString(R.string.error_not_negative_whole));
            }
            amountField.setText(AppHelpers.formatInt(viewModel.quantity.intValue()));
            amountField.setSelection(amountField.length());
        }
    }

    public SalesAmountDecrementListener(SalesViewModel salesViewModel, TextInputEditText textInputEditText, Context context, TextInputEditText textInputEditText2) {
        viewModel = salesViewModel;
        amountField = textInputEditText;
        this.context = context;
        discountField = textInputEditText2;
    }
}

/*
 * Plus-button counterpart of the decrement handler: it parses the target field, adds one to the
 * view model's quantity and writes the whole part back. No upper bound is checked.
 */
package app.ui.actions;

import android.view.View;

import app.tasks.AppHelpers;
import app.prefs.Prefs;

import com.google.android.material.textfield.TextInputEditText;
import com.mivano.garsatix.viewmodels.SalesViewModel;

import java.math.BigDecimal;

public final class SalesIncrementListener implements View.OnClickListener {
    public final SalesViewModel viewModel;
    public final TextInputEditText amountField;
    public final TextInputEditText discountField;

    @Override
    public final void onClick(View v) {
        String counts = amountField.getText().toString();
        // In weight mode the focused field decides the target; with neither field focused, nothing
        // changes.
        if (viewModel.isWeight) {
            if (amountField.hasFocus()) {
                viewModel.quantity = Prefs.parseDecimal(counts);
                // The fraction survives the addition but not the display: 2.5 becomes 3.5 and is
                // written back via formatInt(3).
                viewModel.quantity = viewModel.quantity.add(BigDecimal.ONE);
                amountField.setText(AppHelpers.formatInt(viewModel.quantity.intValue()));
                amountField.setSelection(amountField.length());
            }
            if (discountField.hasFocus()) {
                viewModel.quantity = Prefs.parseDecimal(discountField.getText().toString());
                viewModel.quantity = viewModel.quantity.add(BigDecimal.ONE);
                discountField.setText(AppHelpers.formatThreeDigits(viewModel.quantity.intValue()));
                discountField.setSelection(discountField.length());
            }
        } else {
            // Without weight mode the amount field is always the target, focused or not.
            viewModel.quantity = Prefs.parseDecimal(counts);
            viewModel.quantity = viewModel.quantity.add(BigDecimal.ONE);
            amountField.setText(AppHelpers.formatInt(viewModel.quantity.intValue()));
            amountField.setSelection(amountField.length());
        }
    }

    public SalesIncrementListener(SalesViewModel viewModel, TextInputEditText amountField, TextInputEditText discountField) {
        this.viewModel = viewModel;
        this.amountField = amountField;
        this.discountField = discountField;
    }
}

/*
 * Handles the accept button of the advance screen once no return operation is in progress. Empty
 * or non-positive input shows an error on the input and a snackbar. Otherwise the advance is
 * stored in preferences as the pending shift operation and the screen moves on to choosing the
 * sale type.
 */
package app.ui.advance;

import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.advance.AdvanceFragment;

import app.prefs.Prefs;
import app.tasks.AppHelpers;

import java.math.BigDecimal;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class AdvanceSubmitListener implements View.OnClickListener {

    public final AdvanceFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.prefs.log(LogType.TRACE, "AdvanceFragment", "Нажата кнопка Принять");
        // A true result ends the click with nothing done beyond the trace log.
        if (!AppHelpers.checkReturnOperationInProgress(fragment.requireContext())) {
            String message;
            String amountString = fragment.cashInputLayout.getEditText().getText().toString();
            fragment.cashInputLayout.getEditText().setError(null);
            double amount = AppHelpers.parseAmount(amountString);

            // The empty check comes first, so blank input always gets the empty-field message
            // whatever parseAmount returned for it.
            if (amountString.length() == 0) {
                message = fragment.getString(R.string.error_is_empty);
                fragment.cashInputLayout.setError(message);
                AppHelpers.showSnackMessage(fragment.getView(), message);
            } else if (amount <= 0) {
                message = fragment.getString(R.string.error_wrong_amount);
                fragment.cashInputLayout.setError(message);
                AppHelpers.showSnackMessage(fragment.getView(), message);
            } else {
                AppHelpers.hideKeyboard(fragment.requireActivity());
                Prefs.savePreference("[Продажа]", TradeOperationType.ADVANCE.getDescription());
                // The amount is stored in its BigDecimal toString form, and the shift operation
                // state is set only after both preferences are written.
                final BigDecimal sum = AppHelpers.toScaledBigDecimal(amount);
                Prefs.savePreference("SHIFT_OPERATION_VALUE", sum.toString());
                AppHelpers.setShiftOperationState("SHIFT_OPERATION_ORDERED");
                fragment.navigateToDestination(R.id.action_advanceFragment_to_setSaleTypeFragment);
            }
        }
    }
}

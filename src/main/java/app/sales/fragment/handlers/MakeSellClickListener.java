/*
 * Checks the quick-sale form when the sell button is pressed and, if the form passes, starts the
 * sale on the disk executor. Nothing happens while sales are blocked. An empty amount, an amount
 * that is not above zero, or a missing tax group shows an error instead. A cash payout must also
 * pass the desk's cash check. Before the task is queued, the shift operation is marked ordered,
 * progress is shown and the inputs are disabled; CashDeskStatusObserver or SellFailureRunnable
 * later hide the progress again.
 */
package app.sales.fragment.handlers;

import android.util.Log;
import android.view.View;

import app.tasks.AppHelpers;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.sales.QuickCommodityFragment;

public final class MakeSellClickListener implements View.OnClickListener {
    public final QuickCommodityFragment fragment;

    public MakeSellClickListener(QuickCommodityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        QuickCommodityFragment fragment = this.fragment;
        // Holding viewLock makes concurrent clicks on this fragment run one after another. The
        // lock covers only the checks and the queuing, not the sale, which runs later on the
        // executor.
        synchronized (fragment.viewLock) {
            fragment.prefs.log(LogType.DEBUG, "QuickCommodityFragment", "makeSell");
            fragment.prefs.log(LogType.TRACE, "QuickCommodityFragment",
                    "\u041d\u0430\u0436\u0430\u0442\u0430 \u043a\u043d\u043e\u043f\u043a\u0430 \u041f\u0440\u043e\u0431\u0438\u0442\u044c \u0447\u0435\u043a");
            if (!AppHelpers.isSaleBlocked(fragment.requireContext())) {
                String text = fragment.cashInputLayout.getEditText().getText().toString();
                // Clears an old error on the edit text itself, while the empty-amount error below
                // is set on the surrounding layout.
                fragment.cashInputLayout.getEditText().setError(null);
                // The text is parsed before the empty check, and for empty text the result is not
                // used.
                double amount = AppHelpers.parseAmount(text);
                if (text.length() == 0) {
                    fragment.cashInputLayout.setError(fragment.getString(R.string.error_is_empty));
                    AppHelpers.showSnackbar(fragment.requireView(), fragment.getString(R.string.error_is_empty));
                } else if (!(amount <= 0.0)) {
                    // Both tax fields must be filled because SellTaskRunnable looks up a tax group
                    // by the text of each one.
                    if (!fragment.vatTypeView.getText().toString().isEmpty()
                            && !fragment.stTypeView.getText().toString().isEmpty()) {
                        Log.d("QuickCommodityFragment", "makeSell: before");
                        // Paying out cash needs enough cash in the desk
                        if (fragment.cashPaymentRadio.isChecked() && fragment.buyPaymentRadio.isChecked()) {
                            Log.d("QuickCommodityFragment", "makeSell: after");
                            if (!fragment.viewModel.hasEnoughCash(amount, fragment.requireContext())) {
                                // When the cash check fails, the click ends here with no progress
                                // shown and the inputs still enabled.
                                return;
                            }
                        }
                        AppHelpers.saveShiftOperationState("SHIFT_OPERATION_ORDERED");
                        AppHelpers.showProgress(fragment.requireContext());
                        fragment.enableUiElements(false);
                        // Only a failure to queue the task is caught here; errors inside the task
                        // are posted back by SellTaskRunnable as a SellFailureRunnable.
                        try {
                            // The parsed amount is passed by value, so later edits to the field do
                            // not change this sale.
                            fragment.appExecutors.diskIO.executor.execute(new SellTaskRunnable(fragment, amount));
                        } catch (Exception e) {
                            e.printStackTrace();
                            fragment.enableUiElements(true);
                            AppHelpers.hideProgress();
                            AppHelpers.showError(e.getMessage());
                            fragment.prefs.log(LogType.ERROR, "QuickCommodityFragment", "makeSell", e);
                        }
                    } else {
                        AppHelpers.showSnackbar(fragment.requireView(), fragment.getString(R.string.error_tax_group_not_selected));
                    }
                } else {
                    fragment.cashInputLayout.setError(fragment.getString(R.string.error_wrong_amount));
                    AppHelpers.showSnackbar(fragment.requireView(), fragment.getString(R.string.error_wrong_amount));
                }
            }
        }
    }
}

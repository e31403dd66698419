/*
 * Reacts to deposit transaction results by showing the record's name as a snackbar. Success and
 * error both show the message, but only success also empties the amount field so a new sum can be
 * typed. Null records and other statuses are ignored.
 */
package app.shift.ui;

import androidx.lifecycle.Observer;

import com.mivano.core.models.enums.OpenCashDeskStatus;
import com.mivano.garsatix.views.fragments.main.shift.ShiftOperationFragment;

import app.bill.model.CashDeskRecord;
import app.tasks.AppHelpers;

/** Implementation observer result deposit transaction
 */
public final class DepositResultObserver implements Observer {
    public final ShiftOperationFragment fragment;

    public DepositResultObserver(ShiftOperationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        final ShiftOperationFragment fragment = this.fragment;
        // The raw Observer type delivers Object, so the cast requires the observed data to hold
        // CashDeskRecord values; anything else throws ClassCastException.
        CashDeskRecord record = (CashDeskRecord) value;
        if (record != null) {
            if (record.status == OpenCashDeskStatus.DEPOSIT_SUCCESS) {
                AppHelpers.showSnackMessage(fragment.getView(), record.name);
                fragment.amountLayout.getEditText().setText("");
            }
            if (record.status == OpenCashDeskStatus.DEPOSIT_ERROR) {
                AppHelpers.showSnackMessage(fragment.getView(), record.name);
            }
        }
    }
}

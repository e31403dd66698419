/*
 * Handles a tap on the close-shift button of BlockSaleFragment. It first asks the session to
 * verify operation integrity. If that check fails, it navigates to the block-app screen with
 * APP_BLOCK_CHECK_NOT_VALID as the block reason. Otherwise it asks the cashier view model to close
 * the work session for the current user's operator, tied to the view lifecycle owner.
 */
package app.sales.fragment.handlers;

import android.os.Bundle;
import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.sales.BlockSaleFragment;

import app.db.entity.User;
import app.tasks.AppHelpers;

public final class CloseShiftClickListener implements View.OnClickListener {

    public final BlockSaleFragment fragment;

    public CloseShiftClickListener(BlockSaleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        fragment.prefs.log(LogType.TRACE, "BlockSaleFragment", "Нажата кнопка Закрыть смену");

        this.fragment.prefs.log(LogType.DEBUG, "BlockSaleFragment", "closeShift");
        // Integrity is checked before anything else, so a failed check never starts a close
        // request or touches the button.
        if (!this.fragment.session.verifyOperationsIntegrity()) {
            Bundle bundle = new Bundle();
            bundle.putString("APP_BLOCK_REASON", "APP_BLOCK_CHECK_NOT_VALID");
            this.fragment.navigateToDestinationWithArgs(R.id.action_blockSaleFragment_to_blockAppFragment, bundle);
        } else {
            // With no current user nothing happens: the button stays enabled and no dialog is
            // shown.
            User user = this.fragment.session.getCurrentUser();
            if (user != null) {
                try {
                    // The button is disabled before the request so a second tap cannot send a
                    // second close; in this method only the catch branch enables it again.
                    this.fragment.closeShiftButton.setEnabled(false);
                    AppHelpers.showProgressDialog(this.fragment.requireContext());
                    this.fragment.cashierViewModel.closeWorkSession(user.toOperator(), this.fragment.getViewLifecycleOwner());
                } catch (Exception e) {
                    // Any exception thrown while starting the close is shown to the user as an
                    // error dialog with its message.
                    e.printStackTrace();
                    AppHelpers.showErrorDialog(this.fragment.requireContext(), e.getMessage());
                    this.fragment.closeShiftButton.setEnabled(true);
                }
            }
        }
    }
}

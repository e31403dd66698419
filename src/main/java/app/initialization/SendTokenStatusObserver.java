/*
 * Turns status updates of the observed CashDeskRecord into screen state for the token-sending
 * fragment. PERFORM_SUCCESS re-enables the fragment's controls. PERFORM_ERROR also hides progress
 * and shows an error dialog with the record's name as the message. Any other status is only
 * logged.
 */
package app.initialization;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.tasks.AppHelpers;
import app.bill.model.CashDeskRecord;

import com.mivano.core.models.enums.OpenCashDeskStatus;
import com.mivano.garsatix.views.fragments.main.initialization.SendTokenFragment;

import java.util.Objects;

public final class SendTokenStatusObserver implements Observer {
   public final SendTokenFragment fragment;

   public SendTokenStatusObserver(final SendTokenFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      SendTokenFragment screen = this.fragment;
      Objects.requireNonNull(screen);
      // Expects each update to be a non-null CashDeskRecord, because status is read without a
      // check.
      Log.d("SendTokenFragment", "onChanged: " + ((CashDeskRecord)value).status);
      if (((CashDeskRecord)value).status == OpenCashDeskStatus.PERFORM_SUCCESS) {
         screen.setControlsEnabled(true);
      }

      if (((CashDeskRecord)value).status == OpenCashDeskStatus.PERFORM_ERROR) {
         screen.setControlsEnabled(true);
         AppHelpers.hideProgress();
         AppHelpers.showErrorDialog(screen.requireContext(), ((CashDeskRecord)value).name);
      }

   }
}

/*
 * Acts on the cash desk record status that ends a fiscal report request. On FISCAL_REPORT_SUCCESS
 * it puts the report model into a Bundle as a Parcelable under "FiscalReport" and navigates to the
 * detail screen. Both error statuses hide progress and re-enable the report button. Only
 * FISCAL_REPORT_ERROR_141 also shows the error_kkm_not_active message.
 */
package app.ui.kkm.listeners;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Observer;

import app.tasks.AppHelpers;
import app.bill.model.CashDeskRecord;

import com.mivano.core.models.enums.OpenCashDeskStatus;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.kkm.FiscalReportFragment;

import java.util.Objects;

public final class FiscalReportStatusObserver implements Observer {
   public final FiscalReportFragment fragment;

   public FiscalReportStatusObserver(final FiscalReportFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      FiscalReportFragment screen = this.fragment;
      Objects.requireNonNull(screen);
      // Null updates and any other status change nothing, so the progress indicator stays up.
      if (value != null) {
         if (((CashDeskRecord)value).status == OpenCashDeskStatus.FISCAL_REPORT_SUCCESS) {
            Log.d("FiscalReportFragment", "fetchReport: ");
            // Copies reportText into the model before it is parcelled, so the detail screen gets the
            // report number FiscalReportDataObserver stored there.
            screen.reportModel.firstLine = screen.reportText;
            Bundle args = new Bundle();
            args.putParcelable("FiscalReport", screen.reportModel);
            AppHelpers.hideProgress();
            screen.navigateToDestinationWithArgs(R.id.action_fiscalReportFragment_to_detailFiscalReportFragment, args);
         } else if (((CashDeskRecord)value).status == OpenCashDeskStatus.FISCAL_REPORT_ERROR) {
            AppHelpers.hideProgress();
            // Plain FISCAL_REPORT_ERROR shows no dialog; the button is only made clickable again.
            screen.getReportButton.setEnabled(true);
         } else if (((CashDeskRecord)value).status == OpenCashDeskStatus.FISCAL_REPORT_ERROR_141) {
            AppHelpers.hideProgress();
            AppHelpers.showErrorDialog(screen.requireContext(), screen.getString(R.string.error_kkm_not_active));
            screen.getReportButton.setEnabled(true);
         }

      }
   }
}

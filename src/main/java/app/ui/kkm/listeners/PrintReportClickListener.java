/*
 * Prints the detail fiscal report when the print button is clicked, logging the press first. It
 * passes the fragment's accumulations and shortReport to printDocument. The progress dialog is
 * shown only if the printer reports being connected.
 */
package app.ui.kkm.listeners;

import android.view.View;

import app.tasks.AppHelpers;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.kkm.DetailFiscalReportFragment;

public final class PrintReportClickListener implements View.OnClickListener {
   public final DetailFiscalReportFragment fragment;

   public PrintReportClickListener(final DetailFiscalReportFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      DetailFiscalReportFragment screen = this.fragment;
      screen.prefs.log(LogType.TRACE, "DetailFiscalReportFragm", "Нажата кнопка Печать");
      // Without a connected printer an info dialog is shown, but printDocument below is still
      // called.
      boolean connected = screen.cashierViewModel.reportPrinter.isPrinterConnected();
      if (!connected) {
         AppHelpers.showInfoDialog(screen.requireContext(), screen.getString(R.string.error_device_not_have_printer));
      }

      try {
         if (connected) {
            AppHelpers.showProgressDialog(screen.requireContext());
         }

         // Any exception here stops the progress dialog and shows the error_internet_is_gone
         // message, whether or not the dialog was shown.
         screen.printDocument(screen.accumulations, screen.shortReport);
      } catch (Exception e) {
         e.printStackTrace();
         AppHelpers.stopProgressDialog();
         AppHelpers.showErrorDialog(screen.requireContext(), screen.getString(R.string.error_internet_is_gone));
      }

   }
}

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
      // Without a connected printer an info dialog is shown, but printReport below is still
      // called.
      boolean connected = screen.printerManager.driver.isConnected();
      if (!connected) {
         AppHelpers.showInfoDialog(screen.u0(), screen.B(R.string.error_device_not_have_printer));
      }

      try {
         // The progress dialog appears only when a printer is connected.
         if (connected) {
            AppHelpers.showProgressDialog(screen.u0());
         }

         screen.printReport(screen.reportDetails, screen.printSettings);
      } catch (Exception e) {
         e.printStackTrace();
         AppHelpers.showErrorDialog(screen.u0(), screen.B(R.string.error_internet_is_gone));
      }

   }
}

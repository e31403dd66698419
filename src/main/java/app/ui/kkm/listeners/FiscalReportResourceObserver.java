/*
 * Tracks the loading state of a fiscal report fetch, writing every status to the debug log.
 * Progress stays visible only while the status is LOADING. On ERROR it shows the
 * error_internet_is_gone dialog and re-enables the report button so the user can request again.
 */
package app.ui.kkm.listeners;

import androidx.lifecycle.Observer;

import app.tasks.AppHelpers;

import com.mivano.core.models.dtos.base.Resource;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.ResponseStatus;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.kkm.FiscalReportFragment;

public final class FiscalReportResourceObserver implements Observer {
   public final FiscalReportFragment fragment;

   public FiscalReportResourceObserver(final FiscalReportFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      FiscalReportFragment screen = this.fragment;
      screen.prefs.log(LogType.DEBUG, "FiscalReportFragment", "fetchReport", ((Resource)value).getStatus());
      // Any other status that is not LOADING only hides progress here, and the button is left as
      // it is.
      if (((Resource)value).getStatus() != ResponseStatus.LOADING) {
         AppHelpers.hideProgress();
         if (((Resource)value).getStatus() == ResponseStatus.ERROR) {
            AppHelpers.showErrorDialog(screen.requireActivity(), screen.getString(R.string.error_internet_is_gone));
            screen.getReportButton.setEnabled(true);
         }
      }

   }
}

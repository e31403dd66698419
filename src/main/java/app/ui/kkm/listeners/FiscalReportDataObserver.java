/*
 * Copies the result of a fiscal report data request into the fiscal report fragment. The report
 * number goes to reportText and the work-session accumulation views go to the fragment's session
 * object. Null updates are skipped.
 */
package app.ui.kkm.listeners;

import androidx.lifecycle.Observer;

import com.mivano.core.models.dtos.xmls.fiscalReportRequest.ResultFiscalReportDataDto;
import com.mivano.core.models.dtos.xmls.xreport.response.WorkSessionAccumulationView;
import com.mivano.garsatix.views.fragments.main.kkm.FiscalReportFragment;

import java.util.List;
import java.util.Objects;

public final class FiscalReportDataObserver implements Observer {
   public final FiscalReportFragment fragment;

   public FiscalReportDataObserver(final FiscalReportFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      FiscalReportFragment screen = this.fragment;
      Objects.requireNonNull(screen);
      if (value != null) {
         // Assumes getWorkSessionAccumulations() is non-null whenever a result arrives; only the
         // inner list is checked.
         List<WorkSessionAccumulationView> views = ((ResultFiscalReportDataDto)value).getWorkSessionAccumulations().getWorkSessionAccumulationViews();
         // A null list leaves reportText and the session accumulations unchanged, so values from an
         // earlier report remain.
         if (views != null) {
            screen.reportText = ((ResultFiscalReportDataDto)value).getReportNumber();
            screen.session.workSessionViews = views;
         }
      }

   }
}

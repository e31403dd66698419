/*
 * Switches the fiscal report form between a date range and a shift range, depending on the
 * selected report type text. Text equal to the DATE description shows the two date fields and
 * hides the shift fields. Any other text does the opposite, and when a current work session exists
 * it fills both shift pickers with the numbers 1 up to that session's number.
 */
package app.ui.kkm.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.tasks.AppHelpers;
import app.db.entity.SessionReport;

import com.mivano.core.models.enums.FiscalReportType;
import com.mivano.garsatix.views.fragments.main.kkm.FiscalReportFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class FiscalReportTypeWatcher implements TextWatcher {
   public final FiscalReportFragment fragment;

   public FiscalReportTypeWatcher(final FiscalReportFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void afterTextChanged(Editable editable) {
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
      // This is exact string equality against the enum's description, so the field must hold that
      // description verbatim.
      if (text.toString().equals(FiscalReportType.DATE.getDescription())) {
         this.fragment.startDateLayout.setVisibility(View.VISIBLE);
         this.fragment.endDateLayout.setVisibility(View.VISIBLE);
         this.fragment.startShiftLayout.setVisibility(View.GONE);
         this.fragment.endShiftLayout.setVisibility(View.GONE);
      } else {
         this.fragment.startShiftLayout.setVisibility(View.VISIBLE);
         this.fragment.endShiftLayout.setVisibility(View.VISIBLE);
         this.fragment.startDateLayout.setVisibility(View.GONE);
         this.fragment.endDateLayout.setVisibility(View.GONE);
         FiscalReportFragment screen = this.fragment;
         SessionReport lastReport = screen.cashierViewModel.getCurrentWorkSession();
         if (lastReport != null) {
            long maxShiftNumber = lastReport.number;
            ArrayList<Integer> nums = new ArrayList<>(Arrays.asList(1));
            // Example: a session number of 4 gives [1, 2, 3, 4], while a number of 0 or 1 leaves
            // just [1].
            if (maxShiftNumber > 1) {
               for (int number = 2; number <= maxShiftNumber; ++number) {
                  nums.add(number);
               }
            }

            AppHelpers.setupAutoComplete(screen.requireContext(), nums, nums.get(0), screen.startShiftField);
            // The start picker defaults to the first entry, 1, and the end picker defaults to the
            // latest shift number.
            AppHelpers.setupAutoComplete(screen.requireContext(), nums, maxShiftNumber, screen.endShiftField);
         }
      }

   }
}

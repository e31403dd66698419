/*
 * Handles taps on KkmProfileFragment's menu by the entry's iconIndex, which
 * KkmProfileItemsObserver sets to 1, 2, 4 or 5. Entries 1 and 4 navigate straight to their
 * screens. Entry 2 opens the fiscal report screen only after three checks pass, and any other
 * index, such as 5, does nothing.
 */
package app.ui.kkm.listeners;

import app.prefs.Prefs;
import app.work.Consumer;
import app.tasks.AppHelpers;
import app.ui.model.MenuEntry;

import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.kkm.KkmProfileFragment;

import java.util.Objects;

public final class KkmProfileItemClickListener implements Consumer {
   public final KkmProfileFragment fragment;

   public KkmProfileItemClickListener(final KkmProfileFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void accept(Object value) {
      KkmProfileFragment screen = this.fragment;
      Objects.requireNonNull(screen);
      switch (((MenuEntry)value).iconIndex) {
         case 1:
            screen.navigateToDestination(R.id.action_kkmProfileFragment_to_kkmInfoFragment);
            break;
         case 2:
            // The checks run in order and stop at the first failure: a current shift must exist,
            // its shift info number must be non-zero, and the SHIFT_IS_OPEN preference must be
            // false.
            if (screen.session.getCurrentShift() == null) {
               AppHelpers.showInfoDialog(screen.requireContext(), screen.getString(R.string.message_init_shift_for_continue));
            } else if (screen.session.getShiftInfo().number == 0L) {
               AppHelpers.showInfoDialog(screen.requireContext(), screen.getString(R.string.error_request_fiscal));
            } else if (Prefs.getBoolean("SHIFT_IS_OPEN")) {
               AppHelpers.showInfoDialog(screen.requireContext(), screen.getString(R.string.message_fiscal_report_accept_in_close_shift));
            } else {
               screen.navigateToDestination(R.id.action_kkmProfileFragment_to_fiscalReportFragment);
            }
            break;
         case 4:
            screen.navigateToDestination(R.id.action_kkmProfileFragment_to_kkmTotalStatisticsFragment);
            break;
         default:
            break;
      }

   }
}

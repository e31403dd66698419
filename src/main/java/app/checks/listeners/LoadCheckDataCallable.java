/*
 * Loads the data for the check details screen: the settings header, the check itself, printer
 * readiness and the parent check, then decides whether a return is in progress. Deposit and
 * withdrawal types load a report by id. Other types load a check by id, or the last check when
 * there is no id. Returns TRUE only as a completion marker.
 */
package app.checks.listeners;

import android.util.Log;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.MoneyPlacementType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.viewmodels.ChecksViewModel;
import com.mivano.garsatix.views.fragments.main.checks.CheckDetailsFragment;

import app.ui.model.FiscalRecord;

import app.prefs.Prefs;

import java.util.concurrent.Callable;

public final class LoadCheckDataCallable implements Callable {
    public final CheckDetailsFragment fragment;

    @Override
    public final Object call() {
        CheckDetailsFragment detailsFragment = fragment;
        int i = CheckDetailsFragment.NO_ID;
        Log.d("CheckDetailsFragment", "executeData: ");
        // Header settings are fetched first, whatever the check type.
        detailsFragment.reportHeader = detailsFragment.cashierViewModel.getCurrentSettings();
        // A null type fails both tests and falls through to the check branch.
        String placementType = detailsFragment.type;
        String placementTypeAgain = detailsFragment.type;
        if ((placementType != null && placementType.equals(MoneyPlacementType.DEPOSIT.getType()))
                || (placementTypeAgain != null && placementTypeAgain.equals(MoneyPlacementType.WITHDRAWAL.getType()))) {
            // Deposits and withdrawals are loaded as money placements.
            ChecksViewModel model = detailsFragment.checksViewModel;
            // checkId is both logged and used as the report id.
            int checkId = detailsFragment.checkId;
            model.logger.log(LogType.DEBUG, "CheckViewModel", "get: ", checkId);
            detailsFragment.check = model.receiptRepository.getReportById(checkId);
        } else {
            // Without a checkId, the repository's last check is shown instead of the one with
            // checkId.
            detailsFragment.check = detailsFragment.checkId == CheckDetailsFragment.NO_ID
                    ? detailsFragment.cashierViewModel.reportPrinter.getLastCheck()
                    : detailsFragment.checksViewModel.getCheck(detailsFragment.checkId);
        }
        // selectedCheck keeps the loaded check; a return reprints it even after check is replaced
        // by a newer trade.
        detailsFragment.selectedCheck = detailsFragment.check;
        detailsFragment.isPrinterReady = detailsFragment.cashierViewModel.isPrintingEnabled();
        // Runs after check and isPrinterReady are assigned, so it sees the freshly loaded values.
        detailsFragment.fetchParentCheck();
        FiscalRecord check = detailsFragment.check;
        // A null check leaves isReturnInProgress unchanged, since the reset to false happens only
        // inside this test.
        if (check != null) {
            detailsFragment.isReturnInProgress = false;
            // Only the three return fiscal marks can set the flag; any other mark leaves it false.
            if (check.getFiscalMark().equals(TradeOperationType.BUY_RETURN.getType())
                    || detailsFragment.check.getFiscalMark().equals(TradeOperationType.SELL_RETURN.getType())
                    || detailsFragment.check.getFiscalMark().equals(TradeOperationType.CREDIT_RETURN.getType())) {
                // The flag is true only when the stored return status equals the BEGIN value; for
                // example a COMPLETED status gives false.
                detailsFragment.isReturnInProgress = Prefs.getString("RETURN_TRADE_OPERATION_REQUEST_STATUS")
                        .equals("RETURN_TRADE_OPERATION_REQUEST_STATUS_BEGIN");
            }
        }
        // TRUE is returned whether or not a check was found.
        return Boolean.TRUE;
    }

    public LoadCheckDataCallable(CheckDetailsFragment fragment) {
        this.fragment = fragment;
    }
}

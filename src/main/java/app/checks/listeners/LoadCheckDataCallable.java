package app.checks.listeners;

import android.util.Log;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.MoneyPlacementType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.viewmodels.ChecksViewModel;
import com.mivano.garsatix.views.fragments.main.checks.CheckDetailsFragment;

import app.ui.model.FiscalRecord;

import e.e.a.c.w.d_2;

import java.util.concurrent.Callable;

/**
 * Loads what the details screen needs: cashier data, the check, printer presence and the return
 * flag.
 */
public final class LoadCheckDataCallable implements Callable {
    public final CheckDetailsFragment fragment;

    @Override
    public final Object call() {
        CheckDetailsFragment detailsFragment = fragment;
        int i = CheckDetailsFragment.DEFAULT_VALUE;
        Log.d("CheckDetailsFragment", "executeData: ");
        detailsFragment.cashierData = detailsFragment.cashierViewModel.getCashierData();
        String placementType = detailsFragment.placementType;
        String placementTypeAgain = detailsFragment.placementType;
        // Both operands read the same placement type; a null type falls through to the ordinary
        // check branch.
        if ((placementType != null && placementType.equals(MoneyPlacementType.DEPOSIT.getType()))
                || (placementTypeAgain != null && placementTypeAgain.equals(MoneyPlacementType.WITHDRAWAL.getType()))) {
            // Deposits and withdrawals are loaded as money placements.
            ChecksViewModel model = detailsFragment.checksViewModel;
            int checkId = detailsFragment.checkId;
            model.logger.log(LogType.DEBUG, "CheckViewModel", "get: ", checkId);
            detailsFragment.check = model.repository.getMoneyPlacement(checkId);
        } else {
            // When printedSale is set, the repository's last check is shown instead of the one
            // with checkId.
            detailsFragment.check = detailsFragment.printedSale != null
                    ? detailsFragment.cashierViewModel.checkRepository.getLastCheck()
                    : detailsFragment.checksViewModel.getCheck(detailsFragment.checkId);
        }
        // sourceCheck keeps the loaded check; a return reprints it even after check is replaced by
        // a newer trade.
        detailsFragment.sourceCheck = detailsFragment.check;
        detailsFragment.hasPrinter = detailsFragment.cashierViewModel.hasPrinter();
        // Runs after check and hasPrinter are assigned, so it sees the freshly loaded values.
        detailsFragment.refreshData();
        FiscalRecord check = detailsFragment.check;
        if (check != null) {
            // The flag is reset on every load and set only for return operation types whose stored
            // request status is BEGIN.
            detailsFragment.isReturnInProgress = false;
            if (check.getOperationType().equals(TradeOperationType.BUY_RETURN.getType())
                    || detailsFragment.check.getOperationType().equals(TradeOperationType.SELL_RETURN.getType())
                    || detailsFragment.check.getOperationType().equals(TradeOperationType.CREDIT_RETURN.getType())) {
                detailsFragment.isReturnInProgress = d_2.i0("RETURN_TRADE_OPERATION_REQUEST_STATUS")
                        .equals("RETURN_TRADE_OPERATION_REQUEST_STATUS_BEGIN");
            }
        }
        return Boolean.TRUE;
    }

    public LoadCheckDataCallable(CheckDetailsFragment fragment) {
        this.fragment = fragment;
    }
}

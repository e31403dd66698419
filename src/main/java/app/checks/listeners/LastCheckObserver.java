/*
 * Watches a list of trades and, while a return is in progress, switches the details screen to the
 * last trade in that list. On a switch it clears rows, resets parentCheck, queues fetchParentCheck
 * on the shared executor, rebuilds rows and adapter, re-enables buttons, stops progress and marks
 * the return request completed.
 */
package app.checks.listeners;

import androidx.lifecycle.Observer;

import com.mivano.garsatix.views.fragments.main.checks.CheckDetailsFragment;

import app.tasks.AppHelpers;
import app.db.entity.Trade;
import app.net.log.ExecutorHolder;

import java.util.List;

public final class LastCheckObserver implements Observer {
    public final CheckDetailsFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        CheckDetailsFragment detailsFragment = fragment;
        List list = (List) obj;
        // A null or empty list does nothing; otherwise only the last element is examined.
        if (list != null && !list.isEmpty()) {
            Trade trade = (Trade) list.get(list.size() - 1);
            // The trade is adopted only if its fiscal mark is not in keys, it is not closed
            // and its id differs from the current check.
            if (detailsFragment.isReturnInProgress
                    && !detailsFragment.keys.containsKey(trade.getFiscalMark())
                    && !trade.isCancelled
                    && trade.order != detailsFragment.check.order) {
                detailsFragment.rows.clear();
                detailsFragment.check = trade;
                detailsFragment.parentCheck = null;
                // fetchParentCheck runs on the executor while fillRows and setupAdapter run here,
                // so their order relative to it is not fixed.
                ExecutorHolder.getInstance().executor.submit(new CheckDetailsUpdateCallable(detailsFragment));
                detailsFragment.fillRows();
                detailsFragment.setupAdapter();
                AppHelpers.updateState();
                detailsFragment.setEnabledButtons(true);
                AppHelpers.stopProgressDialog();
                detailsFragment.initView();
                AppHelpers.setReturnRequestStatus("RETURN_TRADE_OPERATION_REQUEST_STATUS_COMPLETED");
            }
        }
    }

    public LastCheckObserver(CheckDetailsFragment fragment) {
        this.fragment = fragment;
    }
}

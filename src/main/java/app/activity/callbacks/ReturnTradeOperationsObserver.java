/*
 * LiveData observer for pending return-trade operations. A null or empty list is only logged.
 * Otherwise it marks the return request as begun, then either passes several operations to
 * showReturnTradeOperations or, for a single one, runs DelayedMainRunnable on the disk-IO
 * executor.
 */
package app.activity.callbacks;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.bill.model.AppExecutors;
import app.tasks.AppHelpers;
import app.text.TextHelpers;
import com.mivano.garsatix.views.activities.MainActivity;

import java.util.List;

public final class ReturnTradeOperationsObserver implements Observer {
    public final MainActivity activity;

    public ReturnTradeOperationsObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        boolean hasOperations;
        if (list != null && !list.isEmpty()) {
            hasOperations = true;
        } else {
            hasOperations = false;
        }
        TextHelpers.logDebugFlag("subscribeObservers:state ", hasOperations, "MainActivity");
        if (hasOperations) {
            // Set before branching, so the status reads as begun whichever path follows.
            AppHelpers.setRequestStatus("RETURN_TRADE_OPERATION_REQUEST_STATUS_BEGIN");
            Log.d("MainActivity", "subscribeObservers:operations.size() " + list.size());
            // For example, three operations go to showReturnTradeOperations, while exactly one
            // goes to the background runnable.
            if (list.size() > 1) {
                activity.showReturnTradeOperations(list);
            } else {
                AppExecutors.BackgroundExecutor taskExecutor = activity.appExecutors.diskIO;
                DelayedMainRunnable runnable = new DelayedMainRunnable(activity);
                taskExecutor.executor.execute(runnable);
            }
        }
    }
}

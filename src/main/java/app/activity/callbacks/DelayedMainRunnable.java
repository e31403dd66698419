/*
 * Runnable that blocks its own thread for ten seconds and then asks the main activity to build a
 * return trade operation.
 */
package app.activity.callbacks;

import com.mivano.garsatix.views.activities.MainActivity;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class DelayedMainRunnable implements Runnable {

    public final MainActivity activity;

    @Override
    public final void run() {
        try {
            // wait ten seconds before building the operation
            Thread.sleep(10000);
            activity.buildReturnTradeOperation();
        } catch (InterruptedException e) {
            // An interrupt during the sleep lands here, so the build is skipped and only the trace
            // is printed.
            e.printStackTrace();
        }
    }

}

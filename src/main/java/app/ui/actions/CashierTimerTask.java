/*
 * Runs one connection check through the view model's fiscalization repository for the captured
 * lifecycle owner. If the check throws, the stack trace is printed and the captured Timer is
 * cancelled and purged, so that timer runs nothing further.
 */
package app.ui.actions;

import androidx.lifecycle.LifecycleOwner;

import com.mivano.garsatix.viewmodels.CashierViewModel;

import java.util.Timer;

// Referenced classes of package com.mivano.garsatix.viewmodels:
//            CashierViewModel

// Checks the connection; stops the timer when the check fails
public final class CashierTimerTask implements Runnable {
    public final CashierViewModel viewModel;
    public final LifecycleOwner owner;
    public final Timer timer;

    public CashierTimerTask(CashierViewModel viewModel, LifecycleOwner owner, Timer timer) {
        this.viewModel = viewModel;
        this.owner = owner;
        this.timer = timer;
    }

    @Override
    public final void run() {
        LifecycleOwner owner = this.owner;
        Timer timer = this.timer;

        try {
            viewModel.fiscalizationRepository.checkConnection(owner);
        } catch (Exception exception) {
            exception.printStackTrace();
            // Cancel stops the timer and discards its scheduled tasks; purge then clears those
            // cancelled tasks out of its queue.
            timer.cancel();
            timer.purge();
        }
    }
}

/*
 * Refreshes the list fragment's hasPrinter flag from the cashier view model; the menu's print
 * branch reads that flag. Returns TRUE as a completion marker.
 */
package app.checks.listeners;

import com.mivano.garsatix.views.fragments.main.checks.CheckListFragment;

import java.util.concurrent.Callable;

public final class PrinterStatusCallable implements Callable {
    public final CheckListFragment fragment;

    @Override
    public final Object call() {
        CheckListFragment listFragment = fragment;
        listFragment.hasPrinter = listFragment.cashierViewModel.isPrintingEnabled();
        return Boolean.TRUE;
    }

    public PrinterStatusCallable(CheckListFragment fragment) {
        this.fragment = fragment;
    }
}

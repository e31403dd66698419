/*
 * Loads the current shift info and the stored SHIFT_IS_OPEN flag into the sales fragment, and
 * reports through its Boolean result whether terminal info is present.
 */
package app.sales.fragment.handlers;

import com.mivano.garsatix.views.fragments.main.sales.SalesFragment;

import java.util.concurrent.Callable;

import app.prefs.Prefs;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class ShiftStatusLoader implements Callable<Boolean> {
    public final SalesFragment fragment;

    @Override
    public Boolean call() {
        fragment.shiftInfo = fragment.session.getShiftInfo();
        fragment.shiftOpen = Prefs.getBoolean("SHIFT_IS_OPEN");

        return fragment.session.getTerminalInfo() != null;
    }
}

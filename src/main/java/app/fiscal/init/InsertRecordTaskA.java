/*
 * Runnable that passes the captured ShiftSettings to formatter.update of the given
 * FiscalizationRepository when run; only the reference is stored, so update sees the settings
 * object as it stands at run time, not at construction.
 */
package app.fiscal.init;

import app.settings.ShiftSettings;

public final class InsertRecordTaskA implements Runnable {
    public final FiscalizationRepository owner;
    public final ShiftSettings argument;

    @Override
    public final void run() {
        FiscalizationRepository fiscalization = owner;
        ShiftSettings settings = argument;
        fiscalization.formatter.update(settings);
    }

    public InsertRecordTaskA(FiscalizationRepository fiscalization, ShiftSettings settings) {
        this.owner = fiscalization;
        this.argument = settings;
    }
}

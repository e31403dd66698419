/*
 * Confirmation handler that erases every stored printer: it queues the bulk delete on the shared
 * executor and forgets the current printer address.
 */
package app.ui.actions;

import android.content.DialogInterface;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.viewmodels.SettingsViewModel;

import app.fiscal.init.DeleteAllPrintersTask;
import app.fiscal.init.PrinterRepository;
import app.net.log.ExecutorHolder;
import app.prefs.Prefs;

public final class PrinterDeleteListener implements DialogInterface.OnClickListener {
    public final SettingsViewModel testServerViewModel;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PrinterRepository printerRepository = testServerViewModel.printerRepository;
        printerRepository.logger.log(LogType.DEBUG, "PrinterRepository", "deleteAll: ");
        ExecutorHolder.getInstance().execute(new DeleteAllPrintersTask(printerRepository));
        // Removed at once, without waiting for the queued delete, so no printer address remains
        // even while rows are still being cleared.
        Prefs.remove("CURRENT_PRINTER_ADDRESS");
    }

    public PrinterDeleteListener(SettingsViewModel testServerViewModel) {
        this.testServerViewModel = testServerViewModel;
    }
}

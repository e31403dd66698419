/*
 * Handles the action button on the printer detail screen, which acts in one of two ways. For the
 * printer already chosen as current, it logs and asks the settings view model for a Bluetooth
 * connection as a test print. For any other printer, it makes that printer current and returns to
 * the previous screen.
 */
package app.printer.bluetooth;

import android.view.View;

import app.prefs.Prefs;
import app.tasks.AppHelpers;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.settings.printer.DetailPrinterFragment;

public final class PrinterActionClickListener implements View.OnClickListener {
	
	public final DetailPrinterFragment fragment;
	
	public PrinterActionClickListener(DetailPrinterFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		DetailPrinterFragment fragment = this.fragment;
		
		if (fragment.isCurrentPrinter()) {
			
			fragment.prefs.log(LogType.TRACE, "DetailPrinterFragment", "Нажата кнопка пробная печать", fragment.printer.hint);
			fragment.settingsViewModel.connectToBluetoothDevice();
			
		} else {
			fragment.prefs.log(LogType.TRACE, "DetailPrinterFragment", "Нажата кнопка Подключить", fragment.printer.hint);
			// Connecting stores the printer's extra as the current address and a line width
			// derived from its hint. Both are saved before navController.navigateUp() runs.
			Prefs.savePreference("CURRENT_PRINTER_ADDRESS", fragment.printer.extra);
			Prefs.saveIntPreference("DOCUMENT_PRINTER_WIDTH", AppHelpers.getPrinterLineWidth(fragment.printer.hint));
			fragment.navController.navigateUp();
		}
	}
	
}

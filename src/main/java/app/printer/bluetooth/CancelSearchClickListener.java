/*
 * Stops a running printer search when the user presses cancel in the search dialog: it closes the
 * dialog, stops adapter discovery and logs the press.
 */
package app.printer.bluetooth;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.view.View;

import app.tasks.AppHelpers;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.settings.printer.AddPrinterFragment;

public final class CancelSearchClickListener implements View.OnClickListener {
	
	public final AddPrinterFragment fragment;
	
	public CancelSearchClickListener(AddPrinterFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		// Dropping resultCode to 1 makes the countdown loop in SearchCountdownRunnable finish
		// after its next one-second tick.
		fragment.resultCode = 1;
		fragment.searchDialog.cancel();
		AlertDialog dialog = AppHelpers.alertDialog;
		BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
		fragment.prefs.log(LogType.TRACE, "AddPrinterFragment", "Нажата кнопка Отмена");
	}
}

/*
 * Handles the add-printer button on the printer settings screen. It logs the press, then, if the
 * device has a Bluetooth adapter, switches the adapter on and navigates to the add-printer screen;
 * without an adapter it shows an error toast instead.
 */
package app.printer.bluetooth;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.util.Log;
import android.view.View;

import app.tasks.AppHelpers;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.settings.printer.PrinterSettingsFragment;

import java.util.Objects;

public final class AddPrinterClickListener implements View.OnClickListener {
	
	public final PrinterSettingsFragment fragment;
	
	public AddPrinterClickListener(PrinterSettingsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		PrinterSettingsFragment fragment = this.fragment;
		
		Objects.requireNonNull(fragment);
		Log.d("PrinterSettingsFragment", "setActions: ");
		fragment.prefs.log(LogType.TRACE, "PrinterSettingsFragment", "Нажата кнопка добавить принтер");
		AlertDialog dialog = AppHelpers.alertDialog;
		// getDefaultAdapter returns null on hardware without Bluetooth, and that is the only case
		// that leads to the toast.
		if (BluetoothAdapter.getDefaultAdapter() != null) {
			
			BluetoothAdapter.getDefaultAdapter().enable();
			
			fragment.navigateToDestination(R.id.action_printerSettingsFragment_to_addPrinterFragment);
			
		} else {
			
			AppHelpers.showToastMessage(fragment.getContext(), fragment.getString(R.string.error_device_not_have_bluetooth));
		}
	}
}

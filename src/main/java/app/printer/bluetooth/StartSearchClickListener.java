/*
 * Handles the search button on the add-printer screen. It reassigns discoveredDevices and then
 * checks the adapter. When the adapter is on, it starts discovery and launches the system enable
 * request for a result. When the adapter is off, it shows an error toast and launches the same
 * request without waiting for a result.
 */
package app.printer.bluetooth;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.tasks.AppHelpers;
import app.text.TextHelpers;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.settings.printer.AddPrinterFragment;

import java.util.Objects;

public final class StartSearchClickListener implements View.OnClickListener {
	
	public final AddPrinterFragment fragment;
	
	public StartSearchClickListener(AddPrinterFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		AddPrinterFragment fragment = this.fragment;
		Objects.requireNonNull(fragment);
		
		Log.d("AddPrinterFragment", "onclick: ");
		// discoveredDevices is reassigned from logAndNewList on every press, before discovery
		// begins.
		fragment.discoveredDevices = TextHelpers.logAndNewList(fragment.prefs, LogType.TRACE, "AddPrinterFragment", new Object[]{"Нажата кнопка поиск"});
		AlertDialog dialog = AppHelpers.alertDialog;
		BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
		if (defaultAdapter.isEnabled()) {
		
			defaultAdapter.startDiscovery();
			// 10002 is the request code that comes back with the outcome to the fragment's
			// onActivityResult.
			fragment.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 10002);
		
		} else {
			
			AppHelpers.showToastMessage(fragment.requireContext(), fragment.getString(R.string.error_decline_bluetooth));
			fragment.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
		}
	}
}

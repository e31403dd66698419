/*
 * Loads the adapter's bonded devices on a worker thread and hands them to the add-printer screen.
 * It turns Bluetooth on if needed, waits one second and keeps only devices whose class type name
 * AppHelpers accepts. Each kept device is wrapped as a Label, and a ShowDevicesRunnable carrying
 * the list is posted to the main-thread handler, where the views are updated.
 */
package app.printer.bluetooth;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import app.bill.model.AppExecutors;
import app.db.entity.Label;
import app.tasks.AppHelpers;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.settings.printer.AddPrinterFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class LoadPairedDevicesRunnable implements Runnable {
	
	public final AddPrinterFragment fragment;
	
	public LoadPairedDevicesRunnable(AddPrinterFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void run() {
		AddPrinterFragment fragment = this.fragment;
		
		fragment.settingsViewModel.logger.log(LogType.DEBUG, "SettingsViewModel", "getBluetoothPairedDevices: ");
		AlertDialog dialog = AppHelpers.alertDialog;
		if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
			
			BluetoothAdapter.getDefaultAdapter().enable();
		}
		
		try {
			
			// The pause comes after a possible enable() call, which returns before the adapter is
			// actually on; an interrupt only prints the stack trace, and the load goes on.
			Thread.sleep(1000);
			
		} catch (InterruptedException e) {
			
			e.printStackTrace();
		}
		
		Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
		List<Label> items = new ArrayList<>();
		
		if (pairedDevices.size() != 0) {
			
			for (BluetoothDevice device : pairedDevices) {
				
				String name = device.getName();
				int type = device.getBluetoothClass().getMajorDeviceClass();
				// The label text is the device name, a space, then the type name of its major
				// device class.
				String text = String.format(Locale.ENGLISH, "%s %s", name, AppHelpers.getBluetoothDeviceTypeName(type));
				
				if (AppHelpers.isValidBluetoothDevice(AppHelpers.getBluetoothDeviceTypeName(type))) {
					
					items.add(new Label(name, text, device.getAddress()));
				}
			}
		}
		
		AppExecutors.MainThreadExecutor mainThread = fragment.dataHolder.mainThread;
		
		// An empty list is still posted, so the screen moves from the progress bar to the empty
		// layout.
		ShowDevicesRunnable showDevices = new ShowDevicesRunnable(fragment, items);
		mainThread.handler.post(showDevices);
	}
}

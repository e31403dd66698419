/*
 * Applies the loaded paired devices to the add-printer screen on the main thread. The progress bar
 * is hidden, then either the device list with its data or the empty layout is shown.
 */
package app.printer.bluetooth;

import android.view.View;

import app.db.entity.Label;

import com.mivano.garsatix.views.fragments.main.settings.printer.AddPrinterFragment;

import java.util.List;

public final class ShowDevicesRunnable implements Runnable {
	
	public final AddPrinterFragment fragment;
	public final List<Label> devices;
	
	public ShowDevicesRunnable(AddPrinterFragment fragment, List<Label> devices) {
		this.fragment = fragment;
		this.devices = devices;
	}
	
	@Override
	public final void run() {
		AddPrinterFragment fragment = this.fragment;
		List<Label> devices = this.devices;
		
		fragment.progressBar.setVisibility(View.GONE);
		
		// devices must not be null; LoadPairedDevicesRunnable always passes a list, which may be
		// empty.
		if (devices.size() > 0) {
			
			fragment.emptyLayout.setVisibility(View.GONE);
			fragment.pairedRecyclerView.setVisibility(View.VISIBLE);
			
			fragment.pairedAdapter.setData(devices);
		} else {
			
			fragment.emptyLayout.setVisibility(View.VISIBLE);
			fragment.pairedRecyclerView.setVisibility(View.GONE);
		}
	}
}

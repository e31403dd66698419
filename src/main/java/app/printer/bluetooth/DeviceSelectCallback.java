/*
 * Adds the selected Label as a printer through the fragment; unlike DeviceClickCallback, it leaves
 * resultCode and the search dialog untouched.
 */
package app.printer.bluetooth;

import app.db.entity.Label;
import app.work.Consumer;

import com.mivano.garsatix.views.fragments.main.settings.printer.AddPrinterFragment;

public final class DeviceSelectCallback implements Consumer {
	
	public final AddPrinterFragment fragment;
	
	public DeviceSelectCallback(AddPrinterFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void accept(Object data) {
		Label item = (Label) data;
		int defaultFlag = AddPrinterFragment.NO_FLAGS;
		fragment.addPrinter(item);
	}
}

/*
 * Handles a tap on a found device in the search dialog: the tapped Label is added as a printer,
 * the dialog closes and the model text is logged.
 */
package app.printer.bluetooth;

import app.db.entity.Label;
import app.text.TextHelpers;
import app.work.Consumer;

import com.mivano.garsatix.views.fragments.main.settings.printer.AddPrinterFragment;

public final class DeviceClickCallback implements Consumer {
	
	public final AddPrinterFragment fragment;
	
	public DeviceClickCallback(AddPrinterFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void accept(Object data) {
		AddPrinterFragment fragment = this.fragment;
		Label item = (Label) data;
		
		// Setting resultCode to 1 lets the countdown loop end on its next tick.
		fragment.resultCode = 1;
		fragment.addPrinter(item);
		
		fragment.searchDialog.cancel();
		TextHelpers.appendAndLog(new StringBuilder().append("onItemClick: model "), item.text, "AddPrinterFragment");
	}
}

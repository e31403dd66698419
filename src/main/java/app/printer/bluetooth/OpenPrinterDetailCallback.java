/*
 * Opens the printer detail screen for a tapped printer row: the row's Label is read from the
 * OperationViewItem, and its sequence number is passed under the key printerId in the navigation
 * arguments.
 */
package app.printer.bluetooth;

import android.os.Bundle;

import app.db.entity.Label;
import app.ui.model.OperationViewItem;
import app.work.Consumer;

import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.settings.printer.PrinterSettingsFragment;

import java.util.Objects;

public final class OpenPrinterDetailCallback implements Consumer {
	
	public final PrinterSettingsFragment fragment;
	
	public OpenPrinterDetailCallback(PrinterSettingsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void accept(Object item) {
		PrinterSettingsFragment fragment = this.fragment;
		OperationViewItem operationViewItem = (OperationViewItem) item;
		
		Objects.requireNonNull(fragment);
		Label selectedPrinter = operationViewItem.operation;
		Bundle args = new Bundle();
		
		// The value is stored as an int, so it can only be read back with getInt under this key.
		args.putInt("printerId", selectedPrinter.sequence);
		fragment.navigateToDestinationWithArgs(R.id.action_printerSettingsFragment_to_detailPrinterFragment, args);
	}
}

/*
 * Carries out the entry picked in a printer row's popup menu. Test print asks the settings view
 * model to connect. Connect and disconnect write or remove CURRENT_PRINTER_ADDRESS, then call
 * observePrinters so the list regroups. Delete removes the printer through the view model.
 */
package app.printer.bluetooth;

import android.view.MenuItem;

import app.prefs.Prefs;
import app.tasks.AppHelpers;
import app.ui.model.OperationViewItem;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.settings.printer.PrinterSettingsFragment;

import androidx.appcompat.widget.PopupMenu;

import java.util.Objects;

public final class PrinterMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
	
	public final PrinterSettingsFragment fragment;
	public final OperationViewItem item;
	/**
	 * Saved current address as read when the menu was opened, not at click time.
	 */
	public final String address;
	
	public PrinterMenuItemClickListener(PrinterSettingsFragment fragment, OperationViewItem item, String address) {
		this.fragment = fragment;
		this.item = item;
		this.address = address;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
		PrinterSettingsFragment fragment = this.fragment;
		OperationViewItem item = this.item;
		String address = this.address;
		
		Objects.requireNonNull(fragment);
		switch (menuItem.getItemId()) {
			
			case R.id.test_printer:
				fragment.prefs.log(LogType.TRACE, "PrinterSettingsFragment", "Нажата кнопка Тестовая печать", item.operation.hint);
				fragment.settingsViewModel.connectToBluetoothDevice();
				break;
			
			case R.id.connect_printer:
				fragment.prefs.log(LogType.TRACE, "PrinterSettingsFragment", "Нажата кнопка Подключить принтер", item.operation.hint);
				Prefs.savePreference("CURRENT_PRINTER_ADDRESS", item.operation.extra);
				// The line width saved with the address comes from the printer's hint via
				// AppHelpers.getPrinterLineWidth, the same pair the detail screen saves when
				// connecting.
				Prefs.saveIntPreference("DOCUMENT_PRINTER_WIDTH", AppHelpers.getPrinterLineWidth(item.operation.hint));
				fragment.observePrinters();
				break;
			
			case R.id.disconnect_printer:
				fragment.prefs.log(LogType.TRACE, "PrinterSettingsFragment", "Нажата кнопка Отключить принтер", item.operation.hint);
				Prefs.removePreference("CURRENT_PRINTER_ADDRESS");
				fragment.observePrinters();
				break;
			
			case R.id.delete_printer:
				fragment.prefs.log(LogType.TRACE, "PrinterSettingsFragment", "Нажата кнопка удалить принтер", item.operation.hint);
				// The current address is cleared only when the deleted printer is the current one,
				// compared by extra against the address captured when the menu opened.
				if (item.operation.extra.equals(address)) {
					
					Prefs.removePreference("CURRENT_PRINTER_ADDRESS");
				}
				
				fragment.settingsViewModel.deletePrinter(item.operation);
				break;
		}
		return false;
	}
	
}

/*
 * Rebuilds the printer settings list whenever the saved printers change. The current printer is
 * looked up by the address stored under CURRENT_PRINTER_ADDRESS. When it exists, it appears under
 * the connected heading, followed by the not-connected heading and every other printer. The empty
 * layout, the list and the first toolbar menu item are then shown or hidden according to whether
 * rows exist.
 */
package app.printer.bluetooth;

import android.view.Menu;
import android.view.View;

import androidx.lifecycle.Observer;

import app.db.entity.Label;
import app.prefs.Prefs;
import app.ui.model.ExtendedOperationViewItem;
import app.ui.model.OperationViewItem;
import app.ui.model.StringViewItem;

import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.settings.printer.PrinterSettingsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PrinterListUpdateObserver implements Observer {
	
	public final PrinterSettingsFragment fragment;
	
	public PrinterListUpdateObserver(PrinterSettingsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onChanged(Object data) {
		PrinterSettingsFragment fragment = this.fragment;
		List<Label> printers = (List<Label>) data;
		
		Objects.requireNonNull(fragment);
		List<OperationViewItem> resultList = new ArrayList<>();
		
		if (printers != null && printers.size() > 0) {
			
			resultList = new ArrayList<>();
			String currentPrinterAddress = Prefs.getPreference("CURRENT_PRINTER_ADDRESS");
			Label currentPrinter = fragment.settingsViewModel.printerRepository.getByAddress(currentPrinterAddress);
			
			if (currentPrinter != null) {
				
				resultList.add(new StringViewItem(fragment.getString(R.string.title_connected_printer)));
				resultList.add(new ExtendedOperationViewItem(currentPrinter));
			}
			
			if (printers.size() > 0) {
				
				resultList.add(new StringViewItem(fragment.getString(R.string.title_not_connected_printer)));
			}
			
			for (Label printer : printers) {
				
				if (currentPrinter == null) {
					
					resultList.add(new ExtendedOperationViewItem(printer));
				}
				
				// Printers are matched by sequence, not by address. With A (sequence 1) and B
				// (sequence 2), and B current, the rows are: connected heading, B, not-connected
				// heading, A. With only B saved and current, the not-connected heading is the last
				// row.
				if (currentPrinter != null && printer.sequence != currentPrinter.sequence) {
					
					resultList.add(new ExtendedOperationViewItem(printer));
				}
			}
		}
		
		boolean hasItems = !resultList.isEmpty();
		fragment.emptyListLayout.setVisibility(hasItems ? View.GONE : View.VISIBLE);
		fragment.recyclerView.setVisibility(hasItems ? View.VISIBLE : View.GONE);
		
		// The toolbar menu is fetched once and cached on the fragment for later calls.
		if (fragment.menu == null) {
			
			fragment.menu  = fragment.toolbar.getMenu();
		}
		
		Menu menu = fragment.menu;
		if (menu != null) {
			
			menu.getItem(0).setVisible(hasItems);
		}
		
		fragment.adapter.setData(resultList);
	}
}

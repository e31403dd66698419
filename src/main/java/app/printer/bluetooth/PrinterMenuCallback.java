/*
 * Shows the popup menu for a printer row on the settings screen. The row counts as current when
 * its Label extra equals the saved CURRENT_PRINTER_ADDRESS. That decides which menu, connected or
 * disconnected, is inflated and which delete entry gets the delete colour. The address read here
 * is also handed to PrinterMenuItemClickListener, which handles the chosen entry.
 */
package app.printer.bluetooth;

import android.content.Context;
import android.view.View;

import app.prefs.Prefs;
import app.tasks.AppHelpers;
import app.text.TextHelpers;
import app.ui.model.OperationViewItem;
import app.work.ItemClickListener;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.settings.printer.PrinterSettingsFragment;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

public final class PrinterMenuCallback implements ItemClickListener {
	
	public final PrinterSettingsFragment fragment;
	
	public PrinterMenuCallback(PrinterSettingsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onItemClick(Object data, View view, int position) {
		PrinterSettingsFragment fragment = this.fragment;
		OperationViewItem item = (OperationViewItem) data;
		fragment.prefs.log(LogType.DEBUG, "PrinterSettingsFragment", "showPrinterMenu: ");
		
		Context context = view.getContext();
		PopupMenu popup = new PopupMenu(context, view);
		
		String currentPrinterAddress = Prefs.getPreference("CURRENT_PRINTER_ADDRESS");
		// equals is called on the row's extra, so a missing saved address simply makes the row
		// non-current.
		boolean isCurrentPrinter = item.operation.extra.equals(currentPrinterAddress);
		fragment.prefs.log(LogType.DEBUG, "PrinterSettingsFragment", TextHelpers.concatPlain("currentPrinterAddress : ", currentPrinterAddress));
		
		if (isCurrentPrinter) {
			
			popup.inflate(R.menu.menu_connected_printer);
			
		} else {
			
			popup.inflate(R.menu.menu_disconected_printer);
		}
		
		MenuBuilder menu = (MenuBuilder) popup.getMenu();
		// The menu is shown through MenuPopupHelper so that setForceShowIcon can display the item
		// icons beside their titles; the popup object still supplies the inflated menu and the
		// click listener.
		MenuPopupHelper menuHelper = new MenuPopupHelper(context, menu, view);
		menuHelper.setForceShowIcon(true);
		
		// the delete entry is the third item in the connected menu and the second otherwise
		if (isCurrentPrinter) {
			
			AppHelpers.setColoredMenuTitle(menu.getItem(2), R.string.title_product_delete, context.getResources().getColor(R.color.actionDelete), context);
			
		} else {
			
			AppHelpers.setColoredMenuTitle(menu.getItem(1), R.string.title_product_delete, context.getResources().getColor(R.color.actionDelete), context);
		}
		
		popup.setOnMenuItemClickListener(new PrinterMenuItemClickListener(fragment, item, currentPrinterAddress));
		menuHelper.show();
	}
}

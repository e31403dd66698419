/*
 * Runs the printer search countdown on a background thread, using the fragment's resultCode as the
 * remaining seconds. When it reaches zero, it closes the search dialog and stops discovery.
 */
package app.printer.bluetooth;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.widget.TextView;

import app.bill.model.AppExecutors;
import app.tasks.AppHelpers;

import com.mivano.garsatix.views.fragments.main.settings.printer.AddPrinterFragment;

public final class SearchCountdownRunnable implements Runnable {
	
	public final AddPrinterFragment fragment;
	public final TextView countdownView;
	
	
	public SearchCountdownRunnable(AddPrinterFragment fragment, TextView countdownView) {
		this.fragment = fragment;
		this.countdownView = countdownView;
	}
	
	@Override
	public final void run() {
		AddPrinterFragment fragment = this.fragment;
		TextView countdownView = this.countdownView;
		
		while (fragment.resultCode > 0) {
			
			try {
				
				Thread.sleep(1000);
				
				// Post-decrement hands the label the value from before the decrement. Starting at
				// 3, the label shows 3, 2, 1, and the loop stops once resultCode is 0. Cancel and
				// device taps set resultCode to 1 to stop early.
				int seconds = fragment.resultCode--;
				
				// A detached fragment has no context, so the tick still counts down but posts no
				// label update.
				if (fragment.getContext() != null) {
					
					AppExecutors.MainThreadExecutor mainThread = fragment.dataHolder.mainThread;
					CountdownTextRunnable countdownTask = new CountdownTextRunnable(fragment, countdownView, seconds);
					mainThread.handler.post(countdownTask);
				}
				
			} catch (Exception e) {
				
				e.printStackTrace();
			}
		}
		
		fragment.searchDialog.cancel();
		AlertDialog dialog = AppHelpers.alertDialog;
		BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
	}
}

/*
 * Updates the search countdown label with the remaining seconds followed by the search hint text;
 * SearchCountdownRunnable posts one instance per tick to the main thread, because a TextView may
 * only be changed there.
 */
package app.printer.bluetooth;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.settings.printer.AddPrinterFragment;

import java.util.Objects;

public final class CountdownTextRunnable implements Runnable {
	
	public final AddPrinterFragment fragment;
	public final TextView view;
	public final int seconds;
	
	public CountdownTextRunnable(AddPrinterFragment fragment, TextView view, int seconds) {
		this.fragment = fragment;
		this.view = view;
		this.seconds = seconds;
	}
	
	@Override
	public final void run() {
		Fragment fragment = this.fragment;
		TextView view = this.view;
		int seconds = this.seconds;
		
		Objects.requireNonNull(fragment);
		// For seconds = 5 the text is 5, a space, then the hint_search string.
		String text = String.format("%s %s", String.valueOf(seconds), fragment.getString(R.string.hint_search));
		view.setText(text);
	}
}

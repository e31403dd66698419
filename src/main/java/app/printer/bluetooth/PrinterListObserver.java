/*
 * Observes the device list for the add-printer screen and switches between the list and an
 * empty-state layout.
 */
package app.printer.bluetooth;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.db.entity.Label;
import app.recycler.adapters.SimpleRecyclerViewAdapter;

import com.mivano.garsatix.views.fragments.main.settings.printer.AddPrinterFragment;

import java.util.List;

public final class PrinterListObserver implements Observer {
	
	public final RelativeLayout layout;
	public final RecyclerView recyclerView;
	public final SimpleRecyclerViewAdapter adapter;
	
	public PrinterListObserver(RelativeLayout layout, RecyclerView recyclerView, SimpleRecyclerViewAdapter adapter) {
		this.layout = layout;
		this.recyclerView = recyclerView;
		this.adapter = adapter;
	}
	
	@Override
	public final void onChanged(Object data) {
		RelativeLayout layout = this.layout;
		RecyclerView pairedRecyclerView = this.recyclerView;
		SimpleRecyclerViewAdapter adapter = this.adapter;
		List<Label> devices = (List<Label>) data;
		
		int defaultFlag = AddPrinterFragment.NO_FLAGS;
		// A null or empty list shows the empty layout and hides the list. The adapter is not given
		// the empty data, so it keeps its previous rows behind the hidden list.
		if (devices != null && devices.size() > 0) {
			
			layout.setVisibility(View.GONE);
			pairedRecyclerView.setVisibility(View.VISIBLE);
			// For three devices, the layout is hidden, the list is shown and all three rows are
			// bound.
			adapter.setData(devices);
		
		} else {
			
			layout.setVisibility(View.VISIBLE);
			pairedRecyclerView.setVisibility(View.GONE);
		}
	}
}

/*
 * Binds a section title in the printer list: setupView finds a single text view, and bind shows
 * the title item's text in it.
 */
package app.ui.viewholders;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.mivano.garsatix.R;

import app.ui.model.OperationViewItem;
import app.ui.model.StringViewItem;
import app.work.Consumer;

public class PrinterTitleViewHolder extends PrinterBaseViewHolder {
    public TextView titleView;


    public PrinterTitleViewHolder(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void bind(Object object, Consumer consumer, int position) {
        OperationViewItem item = (OperationViewItem) object;
        Log.d("PrinterTitleViewHolder", "bind: ");
        // The object must actually be a StringViewItem; any other OperationViewItem makes this
        // cast throw ClassCastException.
        titleView.setText(((StringViewItem) item).text);
    }

    @Override
    public void setupView(View view) {
        Log.d("PrinterTitleViewHolder", "initViews: ");
        titleView = view.findViewById(R.id.tv_title_on_printer);
    }
}

package app.ui.viewholders;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivano.garsatix.R;

import java.util.Locale;

import app.db.entity.TaxLine;
import app.recycler.adapters.ItemBinder;
import app.work.Consumer;
import app.work.ResultListener;

/**
 * One line of a check offered for return: title, quantity by price, and a checkbox whose changes go
 * to listener.
 */
public class CheckItemViewHolder extends ItemBinder {
    public TextView titleView, valueView;
    public CheckBox checkBox;

    public ResultListener<TaxLine> listener;

    public CheckItemViewHolder(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void bind(Object object, Consumer consumer, int position) {
        TaxLine line = (TaxLine) object;
        Log.d("CheckItemViewHolder", "bind: ");
        titleView.setText(line.title);
        valueView.setText(String.format(Locale.ENGLISH, "%.3f X %.2f", line.quantity, line.getTotal()));
        // The listener is cleared first so restoring the state of a recycled row reports nothing.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(line.exempt);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onResult(line, isChecked);
            }
        });
    }

    @Override
    public void setupView(View view) {
        titleView = view.findViewById(R.id.tv_title_on_return_check_item);
        valueView = view.findViewById(R.id.tv_value_on_return_check_item);
        checkBox = view.findViewById(R.id.cb_on_return_check_item);
    }
}

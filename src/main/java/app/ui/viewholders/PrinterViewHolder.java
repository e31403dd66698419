/*
 * Shows a Label as a printer row: its text is the name, and a second line is chosen by whether its
 * hint is set. A click on the card hands the Label to the callback. setupView must run first to
 * find the three views that bind writes to.
 */
package app.ui.viewholders;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.db.entity.Label;
import app.recycler.adapters.ItemBinder;
import app.work.Consumer;

import com.mivano.garsatix.R;

public class PrinterViewHolder extends ItemBinder {
    public TextView nameView;
    public TextView modelView;
    public CardView cardView;

    public PrinterViewHolder(int layoutRes) {
        super(layoutRes);
    }

    @SuppressLint({"CheckResult", "DefaultLocale"})
    @Override
    public void bind(Object model, Consumer callback, int position) {
        Label printer = (Label) model;
        Log.d("PrinterViewHolder", "bind: ");
        String name = printer.text;
        // A null text leaves the name view untouched, so a recycled row keeps the name it showed
        // before.
        if (name != null)
            nameView.setText(name);

        // When there is no hint, the second line shows the fixed text Без принтера instead of a
        // value taken from the Label.
        if (printer.hint != null)
            modelView.setText(printer.extra);
        else modelView.setText("Без принтера");

        cardView.setOnClickListener(new PrinterClickListener( callback, printer));
    }

    @SuppressLint("CheckResult")
    @Override
    public void setupView(View view) {
        Log.d("PrinterViewHolder", "initViews: ");
        nameView = (TextView) view.findViewById(R.id.tv_name_on_bluetooth_device_list_item);
        modelView = (TextView) view.findViewById(R.id.tv_model_on_bluetooth_device_list_item);
        cardView = (CardView) view.findViewById(R.id.card_on_bluetooth_device_list_item);
    }
}

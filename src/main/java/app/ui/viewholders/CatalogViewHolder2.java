/*
 * setupView looks up the title, value, card and separator views once, and bind relies on them to
 * fill each row. The card then gets a CatalogClickListener2 that hands the item to the consumer.
 */
package app.ui.viewholders;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mivano.garsatix.R;

import app.importreport.ReceiptItem;
import app.recycler.adapters.ItemBinder;
import app.tasks.AppHelpers;
import app.work.Consumer;

/**
 * Binds a ReceiptItem row: its label, its scaled amount and an optional separator line.
 */
public class CatalogViewHolder2 extends ItemBinder {
    public TextView titleView;
    public TextView valueView;
    public CardView cardView;

    public View separatorView;


    public CatalogViewHolder2(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void bind(Object object, Consumer consumer, int position) {
        ReceiptItem simple = (ReceiptItem) object;
        Log.d("CatalogViewHolder", "bind: ");
        // Both branches set visibility, so a recycled row never keeps the separator state of its
        // previous item.
        if (simple.enabled) {
            separatorView.setVisibility(View.VISIBLE);
        } else {
            separatorView.setVisibility(View.GONE);
        }
        titleView.setText(simple.label);
        // The amount is passed through AppHelpers.toScaledBigDecimal first, and the shown text is
        // that value's toString.
        valueView.setText(AppHelpers.toScaledBigDecimal(simple.amount).toString());
        // A new listener is made on each bind, so the card reports this row's item rather than one
        // bound earlier.
        cardView.setOnClickListener(new CatalogClickListener2(consumer, simple));

    }


    @Override
    public void setupView(View view) {
        Log.d("CatalogViewHolder", "initViews: ");
        titleView = view.findViewById(R.id.tv_title_on_total_statistic_item);
        valueView = view.findViewById(R.id.tv_value_on_total_statistic_item);

        cardView = view.findViewById(R.id.cv_on_total_statistic_item);

        this.separatorView = view.findViewById(R.id.line_separator_on_total_statistic_item);

        cardView.getContext();
    }
}

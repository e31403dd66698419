/*
 * Shows a Tax as a card with its label, a category word taken from its type, and its rate with a
 * percent sign. A click passes the Tax to the callback. setupView must have found the four views
 * first.
 */
package app.ui.viewholders;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.db.entity.Tax;
import app.recycler.adapters.ItemBinder;
import app.work.Consumer;

import com.mivano.core.models.enums.TaxType;
import com.mivano.garsatix.R;

public class TaxViewHolder extends ItemBinder {

    public TextView nameView;
    public TextView categoryView;
    public TextView rateView;
    public CardView cardView;

    public TaxViewHolder(int layoutRes) {
        super(layoutRes);
    }

    @SuppressLint({"CheckResult", "DefaultLocale"})
    @Override
    public void bind(Object model, Consumer callback, int position) {
        Tax tax = (Tax) model;
        Log.d("TaxViewHolder", "bind: ");
        nameView.setText(tax.label);
        // Shows НСП when the type's description and ST's description are equal by ==, and НДС for
        // every other type.
        String cat = tax.type.getDescription() == TaxType.ST.getDescription() ? "НСП" : "НДС";
        categoryView.setText(cat);
        // The rate's own toString form is shown with % appended; a null rate would throw at this
        // point.
        rateView.setText(tax.rate.toString() + "%");
        cardView.setOnClickListener(new TaxClickListener(callback, tax));
    }

    @Override
    public void setupView(View view) {
        Log.d("TaxViewHolder", "initViews: ");
        nameView = (TextView) view.findViewById(R.id.tv_item_tax_name_on_tax_item);
        categoryView = (TextView) view.findViewById(R.id.tv_item_tax_category_on_tax_item);
        rateView = (TextView) view.findViewById(R.id.tv_item_tax_rate_on_tax_item);
        cardView = (CardView) view.findViewById(R.id.cardItemTax);
    }
}

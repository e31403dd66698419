package app.sales.fragment.handlers;

import android.view.MenuItem;

import androidx.lifecycle.Observer;

import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.sales.SalesFragment;

import app.prefs.Prefs;
import app.recycler.adapters.SimpleRecyclerViewAdapter;
import app.receipt.model.ReceiptItem;
import app.tasks.AppHelpers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * On every change to the receipt list, this recomputes the total, checks the limit, updates the
 * header and refreshes the adapter.
 */
public final class SalesCommoditiesObserver implements Observer<List<ReceiptItem>> {

    public final SalesFragment fragment;
    public final SimpleRecyclerViewAdapter commodityAdapter;

    public SalesCommoditiesObserver(SalesFragment fragment, SimpleRecyclerViewAdapter commodityAdapter) {
        this.fragment = fragment;
        this.commodityAdapter = commodityAdapter;
    }

    @Override
    public final void onChanged(List<ReceiptItem> items) {
        Objects.requireNonNull(fragment);
        boolean isEmpty = false;
        ArrayList receiptItems = new ArrayList();
        // A null list and an empty list are treated alike. receiptItems then stays the new empty
        // list.
        if (items == null || items.isEmpty()) {
            isEmpty = true;
        }

        fragment.hasItems = !isEmpty;
        Prefs.setReceiptEmpty(isEmpty);
        if (!isEmpty) {
            // A non-empty list must be an ArrayList, or this cast throws ClassCastException.
            receiptItems = (ArrayList) items;
        }

        // The total is reset and summed from scratch on every change.
        fragment.totalSum = BigDecimal.ZERO;
        if (receiptItems.isEmpty()) {
            fragment.updateTotal();
        } else {
            Iterator iterator = receiptItems.iterator();

            while (iterator.hasNext()) {
                ReceiptItem item = (ReceiptItem) iterator.next();
                fragment.totalSum = fragment.totalSum.add(item.totalPrice());
            }

            // This compares as a double. Above the limit the pay button is disabled, and the same
            // constant appears in the error text.
            if (fragment.totalSum.doubleValue() > 9.9999999999999E11) {
                this.fragment.payButton.setEnabled(false);
                AppHelpers.showErrorDialog(this.fragment.requireContext(), this.fragment.C(R.string.error_limit_currency_value, AppHelpers.formatAmountDouble(9.9999999999999E11)));
            } else {
                this.fragment.payButton.setEnabled(true);
            }

            fragment.updateTotal();
        }

        if (!isEmpty) {
            fragment.checkNumberView.setText(fragment.C(R.string.title_number_current_check, fragment.checkNumber));
            fragment.checkDateView.setText(Prefs.formatDate(new Date()));
            // For advance closing, fullSum keeps the full total and totalSum becomes the total
            // minus the advance. For example, 1500 - 1000 = 500.
            if (fragment.tradeOperation != null && fragment.operationType.equals(TradeOperationType.ADVANCE_CLOSING.getType())) {
                double difference = fragment.totalSum.doubleValue() - fragment.tradeOperation.sum;
                fragment.fullSum = fragment.totalSum;
                fragment.advanceTitleView.setText(fragment.getString(R.string.title_advance));
                fragment.advanceSumView.setText(fragment.C(R.string.title_sum_of_check, AppHelpers.formatAmountDouble(Double.valueOf(fragment.tradeOperation.sum))));
                fragment.totalSum = AppHelpers.toBigDecimal(difference);
            } else {
                fragment.advanceTitleView.setText(fragment.getString(R.string.title_empty));
            }
        }

        if (fragment.hasItems) {
            MenuItem menuItem = fragment.clearMenuItem;
            // clearMenuItem may still be null before the menu is created.
            if (menuItem != null) {
                menuItem.setVisible(true);
            }
        } else {
            MenuItem menuItem = fragment.clearMenuItem;
            if (menuItem != null) {
                menuItem.setVisible(false);
            }
        }


        fragment.updateControls(fragment.hasItems);
        // When the list is non-empty, the adapter receives the same list instance that was
        // observed.
        this.commodityAdapter.setItems(receiptItems);
    }
}

/*
 * Refreshes SalesFragment whenever the receipt item list changes. It records whether the receipt
 * is empty, both in the fragment and in Prefs, and sums item total prices into commoditySum. The
 * sell button is enabled only while that sum stays within the currency limit. It fills the header
 * views, and for advance closing with a loaded fiscal record it turns commoditySum into the
 * difference from the record total. Finally it toggles the delete menu item and content visibility
 * and passes the items to the adapter.
 */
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
        // Starts as an empty list, so the adapter receives an empty list rather than null when
        // items is null or empty.
        ArrayList receiptItems = new ArrayList();
        if (items == null || items.isEmpty()) {
            isEmpty = true;
        }

        fragment.hasProducts = !isEmpty;
        Prefs.setReceiptEmpty(isEmpty);
        if (!isEmpty) {
            // The incoming list itself is used, cast to ArrayList, rather than being copied into a
            // new list here.
            receiptItems = (ArrayList) items;
        }

        // Reset before summing so the sum reflects only the current list.
        fragment.commoditySum = BigDecimal.ZERO;
        if (receiptItems.isEmpty()) {
            fragment.updateSalesButtonText();
        } else {
            Iterator iterator = receiptItems.iterator();

            while (iterator.hasNext()) {
                ReceiptItem item = (ReceiptItem) iterator.next();
                fragment.commoditySum = fragment.commoditySum.add(item.totalPrice());
            }

            // The limit is 999,999,999,999.99. A sum above it disables selling and shows an error
            // containing the formatted limit.
            if (fragment.commoditySum.doubleValue() > 9.9999999999999E11) {
                this.fragment.makeSellButton.setEnabled(false);
                AppHelpers.showErrorDialog(this.fragment.requireContext(), this.fragment.getString(R.string.error_limit_currency_value, AppHelpers.formatAmountDouble(9.9999999999999E11)));
            } else {
                this.fragment.makeSellButton.setEnabled(true);
            }

            fragment.updateSalesButtonText();
        }

        if (!isEmpty) {
            fragment.checkNumberView.setText(fragment.getString(R.string.title_number_current_check, fragment.count));
            fragment.currentTimeView.setText(Prefs.formatDate(new Date()));
            // Example for advance closing: items worth 800 and a fiscal record total of 500 give
            // paidSum 800 and commoditySum 300. The limit check above has already used the full
            // 800.
            if (fragment.fiscalRecord != null && fragment.tradeOperationType.equals(TradeOperationType.ADVANCE_CLOSING.getType())) {
                double difference = fragment.commoditySum.doubleValue() - fragment.fiscalRecord.total;
                fragment.paidSum = fragment.commoditySum;
                fragment.operationTypeView.setText(fragment.getString(R.string.title_advance));
                fragment.operationValueView.setText(fragment.getString(R.string.title_sum_of_check, AppHelpers.formatAmountDouble(Double.valueOf(fragment.fiscalRecord.total))));
                fragment.commoditySum = AppHelpers.toBigDecimal(difference);
            } else {
                fragment.operationTypeView.setText(fragment.getString(R.string.title_empty));
            }
        }

        // deleteMenuItem may be null; in that case only the content visibility below changes.
        if (fragment.hasProducts) {
            MenuItem menuItem = fragment.deleteMenuItem;
            if (menuItem != null) {
                menuItem.setVisible(true);
            }
        } else {
            MenuItem menuItem = fragment.deleteMenuItem;
            if (menuItem != null) {
                menuItem.setVisible(false);
            }
        }


        fragment.setContentVisible(fragment.hasProducts);
        this.commodityAdapter.setData(receiptItems);
    }
}

/*
 * Recomputes the receipt total whenever the observed item list changes and fills the sum-of-check
 * label on the sale-type screen. The shown figure depends on the operation. Advances show
 * operationValue, credit closings show amount and returns show takenAmount. Only other operations
 * show the balance summed from the items.
 */
package app.sales.fragment.handlers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.sales.SetSaleTypeFragment;

import app.receipt.model.ReceiptItem;
import app.tasks.AppHelpers;
import app.text.TextHelpers;

import java.util.List;

public final class SaleSumObserver implements Observer {
    public final SetSaleTypeFragment fragment;

    public SaleSumObserver(SetSaleTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        List<ReceiptItem> items = (List<ReceiptItem>) o;
        TextHelpers.logListSize(items, new StringBuilder().append("observeStates:commodityItems "), "SetSaleTypeFragment");

        // Balance is reset before summing, so repeated emissions do not add up; items totalling
        // 120.50 and 79.50 give 200.0. It is stored on the fragment even when another figure is
        // displayed.
        fragment.balance = 0d;
        if (items.size() > 0) {
            for (ReceiptItem item : items) {
                fragment.balance += item.totalPrice().doubleValue();
            }
        }

        if (fragment.operation == TradeOperationType.ADVANCE) {
            fragment.totalView.setText(fragment.getString(R.string.title_sum_of_check, AppHelpers.formatAmountDouble(fragment.operationValue)));
            fragment.totalView.setVisibility(View.VISIBLE);
        } else if (fragment.operation == TradeOperationType.CREDIT_CLOSING) {
            fragment.totalView.setText(fragment.getString(R.string.title_sum_of_check, AppHelpers.formatAmountDouble(fragment.amount)));
            fragment.totalView.setVisibility(View.VISIBLE);
        } else {
            if (fragment.operation == TradeOperationType.CREDIT_RETURN
                    || fragment.operation == TradeOperationType.ADVANCE_RETURN
                    || fragment.operation == TradeOperationType.SELL_RETURN
                    || fragment.operation == TradeOperationType.BUY_RETURN
            ) {
                fragment.totalView.setText(fragment.getString(R.string.title_sum_of_check, AppHelpers.formatAmountDouble(fragment.takenAmount)));
                fragment.totalView.setVisibility(View.VISIBLE);
            } else {
                // A zero balance is shown by formatting the fixed string "0.00" rather than the
                // double; every branch leaves the label visible.
                if (fragment.balance != 0d) {
                    fragment.totalView.setText(fragment.getString(R.string.title_sum_of_check, AppHelpers.formatAmountDouble(fragment.balance)));
                    fragment.totalView.setVisibility(View.VISIBLE);
                } else {
                    fragment.totalView.setText(fragment.getString(R.string.title_sum_of_check, AppHelpers.formatAmountString("0.00")));
                    fragment.totalView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}

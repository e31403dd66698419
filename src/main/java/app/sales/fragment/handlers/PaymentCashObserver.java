/*
 * Recomputes the payment totals of PaymentCashFragment whenever the receipt item list changes. It
 * sums the item total prices into itemsTotal and rounds that to totalSum. It then adjusts
 * takenTotal for advance closing, or swaps totalSum for commoditySum for credit closing, and shows
 * the resulting amount. Each time a total is set, the text watcher on the taken-amount field is
 * replaced, so change is counted against the most recent total.
 */
package app.sales.fragment.handlers;

import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.views.fragments.main.sales.PaymentCashFragment;

import app.receipt.model.ReceiptItem;
import app.tasks.AppHelpers;
import app.text.TextHelpers;
import app.ui.input.TakenAmountWatcher;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class PaymentCashObserver implements Observer<List<ReceiptItem>> {

    public final PaymentCashFragment fragment;

    /**
     * Holds the watcher this observer last attached to the taken-amount field, so it can be
     * removed before a new one is added. Without that, old watchers would keep computing change
     * from stale totals.
     */
    private TakenAmountWatcher takenAmountWatcher;

    public PaymentCashObserver(PaymentCashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<ReceiptItem> items) {
        Objects.requireNonNull(this.fragment);
        TextHelpers.logListSize(items, new StringBuilder().append("observeStates:commodityItems "), "PaymentCashFragment");
        // itemsTotal is reset on every change so no total carries over from the previous list. An
        // empty list leaves it at zero and keeps the previous watcher.
        this.fragment.itemsTotal = BigDecimal.ZERO;
        if (items.size() > 0) {
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                ReceiptItem item = (ReceiptItem) iterator.next();
                this.fragment.itemsTotal = this.fragment.itemsTotal.add(item.totalPrice());
            }

            replaceTakenAmountWatcher(this.fragment.itemsTotal.doubleValue());
        }

        // HALF_EVEN rounds 10.125 to 10.12 and 10.135 to 10.14.
        this.fragment.totalSum = this.fragment.itemsTotal.setScale(2, RoundingMode.HALF_EVEN).doubleValue();
        double sum;
        // Advance closing examples: totalSum 300 with operationValue 500 gives takenTotal 200 (500
        // − 300), and totalSum 600 with operationValue 500 gives 500. When operationValue is zero
        // or negative, takenTotal is operationValue − sum, replaced by sum whenever that result is
        // positive.
        if (this.fragment.operationType.equals(TradeOperationType.ADVANCE_CLOSING.getType())) {
            sum = this.fragment.totalSum;
            if (sum >= this.fragment.operationValue) {
                this.fragment.takenTotal = this.fragment.operationValue;
            } else {
                if (this.fragment.operationValue > 0.0) {
                    this.fragment.takenTotal = this.fragment.operationValue - sum;
                } else {
                    this.fragment.takenTotal = this.fragment.operationValue - sum;
                    if (this.fragment.takenTotal > 0.0) {
                        this.fragment.takenTotal = sum;
                    }
                }
            }

            this.fragment.setTakenTotal(this.fragment.takenTotal);
        }

        // For credit closing, totalSum is replaced by commoditySum, and the watcher is replaced by
        // one using that sum.
        if (this.fragment.operationType.equals(TradeOperationType.CREDIT_CLOSING.getType())) {
            sum = this.fragment.commoditySum;
            this.fragment.totalSum = sum;
            replaceTakenAmountWatcher(sum);
        }

        // The displayed amount is totalSum after any credit-closing swap, so for credit closing it
        // shows commoditySum rather than the item sum.
        AppHelpers.setTextSafely(this.fragment.totalBoxAmountView, AppHelpers.formatAmountDouble(this.fragment.totalSum));
    }

    /** Swaps the taken-amount field's change watcher for one that counts change from total. */
    private void replaceTakenAmountWatcher(double total) {
        EditText takenAmountEdit = this.fragment.totalTakenAmountEdit;
        // Removing the previous watcher first keeps at most one watcher from this observer on the
        // field.
        if (this.takenAmountWatcher != null) {
            takenAmountEdit.removeTextChangedListener(this.takenAmountWatcher);
        }
        this.takenAmountWatcher = new TakenAmountWatcher(takenAmountEdit, this.fragment.changeAmountView, total);
        takenAmountEdit.addTextChangedListener(this.takenAmountWatcher);
    }
}

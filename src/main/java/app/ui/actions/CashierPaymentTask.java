/*
 * Captures the arguments of a sale so that the sale can run later as a Runnable. When run, it
 * passes all six captured values unchanged, in constructor order, to the view model's
 * fiscalization repository sell method and returns nothing itself.
 */
package app.ui.actions;

import com.mivano.core.models.enums.PaymentType;
import com.mivano.garsatix.viewmodels.CashierViewModel;

import app.bill.model.StringPair;
import app.operations.model.trade.TradeOperation;

import java.math.BigDecimal;
import java.util.List;

// Referenced classes of package com.mivano.garsatix.viewmodels:
//            CashierViewModel

// Starts the sale on the view model's fiscalization repository
public final class CashierPaymentTask implements Runnable {
    public final CashierViewModel viewModel;
    public final BigDecimal amount;
    public final List items;
    public final PaymentType paymentType;
    public final TradeOperation callback;
    public final String comment;
    public final StringPair extra;

    public CashierPaymentTask(CashierViewModel viewModel, BigDecimal amount, List itemsRequest, PaymentType paymentType, TradeOperation callbackRequest, String comment, StringPair extra) {
        this.viewModel = viewModel;
        this.amount = amount;
        this.items = itemsRequest;
        this.paymentType = paymentType;
        this.callback = callbackRequest;
        this.comment = comment;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // The view model's field is read when the task runs, not when it is built, so the
        // repository used is whichever one the view model holds at that moment.
        viewModel.fiscalizationRepository.sell(amount, items, paymentType, callback, comment, extra);

    }

}

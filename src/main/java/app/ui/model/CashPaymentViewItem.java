/*
 * Shows a cash payment and always reports view type 0.
 */
package app.ui.model;

import app.receipt.model.ReceiptNote;

public class CashPaymentViewItem extends PaymentViewItem {

    @Override
    public int getViewType() {
        return 0;
    }

    public CashPaymentViewItem(ReceiptNote payment) {
        super(payment, 0);
    }
}

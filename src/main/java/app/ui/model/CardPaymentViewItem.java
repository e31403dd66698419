/*
 * Shows a card payment; the view type is always 1, whatever value was passed to the constructor.
 */
package app.ui.model;

import app.receipt.model.ReceiptNote;

public class CardPaymentViewItem extends PaymentViewItem {

    @Override
    public int getViewType() {
        return 1;
    }

    public CardPaymentViewItem(ReceiptNote payment, int viewType) {
        super(payment, viewType);
    }
}

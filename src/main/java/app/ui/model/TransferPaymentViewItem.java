/*
 * Shows a transfer payment; the view type is always 2, whatever value was passed in.
 */
package app.ui.model;

import app.receipt.model.ReceiptNote;

public class TransferPaymentViewItem extends PaymentViewItem {

    @Override
    public int getViewType() {
        return 2;
    }

    public TransferPaymentViewItem(ReceiptNote payment, int viewType) {
        super(payment, viewType);
    }
}

/*
 * Wraps a receipt note as a payment list item; the card, cash and transfer subclasses fix the view
 * type.
 */
package app.ui.model;

import app.receipt.model.ReceiptNote;

public class PaymentViewItem extends ViewItem {

    public ReceiptNote payment;
    public int viewType;

    @Override
    public Object getValue() {
        return payment;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    /**
     * The stored viewType is used only where getViewType is not overridden.
     */
    public PaymentViewItem(ReceiptNote payment, int viewType) {
        this.payment = payment;
        this.viewType = viewType;
    }
}

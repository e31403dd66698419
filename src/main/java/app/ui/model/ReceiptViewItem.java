package app.ui.model;

import app.db.entity.Receipt;

public class ReceiptViewItem extends ViewItem {

    public Receipt receipt;

    @Override
    public Object getValue() {
        return receipt;
    }

    /**
     * Fixed type 1, the same number CardPaymentViewItem returns.
     */
    @Override
    public int getViewType() {
        return 1;
    }

    public ReceiptViewItem(Receipt receipt) {
        this.receipt = receipt;
    }
}

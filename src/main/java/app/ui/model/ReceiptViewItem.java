/*
 * Wraps a Profile as a list item that always reports view type 1.
 */
package app.ui.model;

import app.db.entity.Profile;

public class ReceiptViewItem extends ViewItem {

    public Profile receipt;

    @Override
    public Object getValue() {
        return receipt;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    public ReceiptViewItem(Profile receipt) {
        this.receipt = receipt;
    }
}

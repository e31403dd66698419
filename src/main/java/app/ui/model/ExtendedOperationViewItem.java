/*
 * An operation item that always uses view type 2.
 */
package app.ui.model;

import app.db.entity.Label;

public class ExtendedOperationViewItem extends OperationViewItem {

    public ExtendedOperationViewItem(Label operation) {
        super(operation, 2);
    }

    @Override
    public int getViewType() {
        return 2;
    }
}

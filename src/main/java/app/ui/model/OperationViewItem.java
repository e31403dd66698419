/*
 * Wraps a Label as a list item with a view type chosen by the caller; subclasses may fix the type
 * by overriding getViewType.
 */
package app.ui.model;

import app.db.entity.Label;

public class OperationViewItem extends ViewItem {

    public Label operation;
    public int viewType;

    @Override
    public Object getValue() {
        return operation;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    /**
     * Subclasses that override getViewType may ignore the viewType stored here.
     */
    public OperationViewItem(Label operation, int viewType) {
        this.operation = operation;
        this.viewType = viewType;
    }
}

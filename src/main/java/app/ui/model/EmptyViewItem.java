/*
 * A list item with no value that reports view type 0.
 */
package app.ui.model;

public class EmptyViewItem extends ViewItem {

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}

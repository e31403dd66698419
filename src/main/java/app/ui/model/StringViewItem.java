/*
 * A text-only list item with no Label and view type 0.
 */
package app.ui.model;

public class StringViewItem extends OperationViewItem {

    public String text;

    @Override
    public int getViewType() {
        return 0;
    }

    public StringViewItem(String text) {
        super(null, 0);
        this.text = text;
    }
}

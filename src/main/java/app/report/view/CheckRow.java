/*
 * Base report row sharing text and enabled fields; getValue returns the row itself through self().
 */
package app.report.view;

import app.ui.model.ViewItem;

public abstract class CheckRow extends ViewItem {
    public String text;
    public boolean enabled;

    public CheckRow self() {
        return this;
    }

    @Override
    public Object getValue() {
        return self();
    }
}

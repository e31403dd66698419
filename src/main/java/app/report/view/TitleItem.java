/*
 * Report title row holding text and an enabled flag, with type code 0; getValue and self both
 * return the row itself, as CheckRow does.
 */
package app.report.view;

import com.mivano.core.models.enums.ReportViewType;

public class TitleItem extends CheckRow {
    public TitleItem(boolean enabled, String text) {
        this.enabled = enabled;
        this.text = text;
    }

    @Override
    public int getViewType() {
        ReportViewType type = ReportViewType.TITLE;
        return 0;
    }

    @Override
    public Object getValue() {
        return this;
    }

    @Override
    public CheckRow self() {
        return this;
    }
}

/*
 * Report row pairing text with content and an enabled flag, reported to the view with the fixed
 * type code 1.
 */
package app.report.view;

import com.mivano.core.models.enums.ReportViewType;

public class RowItem extends CheckRow {
    public final String content;

    public RowItem(String text, boolean enabled, String content) {
        this.text = text;
        this.content = content;
        this.enabled = enabled;
    }

    @Override
    public int getViewType() {
        ReportViewType type = ReportViewType.ROW;
        return 1;
    }
}

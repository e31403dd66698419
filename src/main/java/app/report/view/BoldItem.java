/*
 * Report row holding text, a label and an enabled flag, reported to the view with the fixed type
 * code 5.
 */
package app.report.view;

import com.mivano.core.models.enums.ReportViewType;

public class BoldItem extends CheckRow {
    public final String label;

    public BoldItem(String text, boolean enabled, String label) {
        this.text = text;
        this.label = label;
        this.enabled = enabled;
    }

    @Override
    public int getViewType() {
        ReportViewType type = ReportViewType.BOLD;
        return 5;
    }
}

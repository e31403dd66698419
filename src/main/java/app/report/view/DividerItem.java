/*
 * Report divider row with a fixed height and padding, and type code 4. The one-argument
 * constructor sets padding to zero.
 */
package app.report.view;

import com.mivano.core.models.enums.ReportViewType;

public class DividerItem extends CheckRow {
    public final int height;
    public final float padding;

    public DividerItem(int height) {
        this.height = height;
        padding = 0.0f;
    }

    public DividerItem(int height, float padding) {
        this.height = height;
        this.padding = padding;
    }

    @Override
    public int getViewType() {
        ReportViewType type = ReportViewType.DIVIDER;
        return 4;
    }
}

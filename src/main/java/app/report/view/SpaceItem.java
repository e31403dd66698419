/*
 * Report row with no data of its own, using type code 7; getValue and self both return the row
 * itself.
 */
package app.report.view;

import com.mivano.core.models.enums.ReportViewType;

public class SpaceItem extends CheckRow {

    @Override
    public int getViewType() {
        ReportViewType type = ReportViewType.SPACE;
        return 7;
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

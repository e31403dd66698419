/*
 * Holder for RowItem report entries; it binds the inherited title view and a value view from the
 * row item layout.
 */
package app.viewholders.report;

import android.view.View;
import android.widget.TextView;

import app.report.view.RowItem;

import com.mivano.garsatix.R;

public class ReportRowHolder extends BaseReportHolder<RowItem> {

    /**
     * Assigned by initViews while the base constructor runs.
     */
    public TextView valueView;

    public ReportRowHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {
        titleView = view.findViewById(R.id.tv_title_on_report_layout_row_item);
        valueView = view.findViewById(R.id.tv_value_on_report_layout_row_item);
    }
}

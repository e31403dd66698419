/*
 * Holder for LineItem report entries; it binds the title view from the same title layout id as
 * ReportHeadingHolder.
 */
package app.viewholders.report;

import android.view.View;

import app.report.view.LineItem;

import com.mivano.garsatix.R;

public class ReportTitleHolder extends BaseReportHolder<LineItem> {

    public ReportTitleHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {
        titleView = view.findViewById(R.id.tv_title_on_report_layout_title_item);
    }
}

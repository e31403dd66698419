/*
 * Holder for TitleItem report entries; it binds only the inherited title view from the title item
 * layout.
 */
package app.viewholders.report;

import android.view.View;

import app.report.view.TitleItem;

import com.mivano.garsatix.R;

public class ReportHeadingHolder extends BaseReportHolder<TitleItem> {

    public ReportHeadingHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {
        titleView = view.findViewById(R.id.tv_title_on_report_layout_title_item);
    }
}

/*
 * Holder for SectionItem report entries; it binds the title, value and count text views from the
 * section item layout.
 */
package app.viewholders.report;

import android.view.View;
import android.widget.TextView;

import app.report.view.SectionItem;

import com.mivano.garsatix.R;

public class ReportSectionHolder extends BaseReportHolder<SectionItem> {

    /**
     * Both fields lack initializers, so the values set by initViews during the base constructor
     * stay.
     */
    public TextView valueView;
    public TextView countView;

    public ReportSectionHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {
        titleView = view.findViewById(R.id.tv_title_on_report_layout_section_item);
        valueView = view.findViewById(R.id.tv_value_on_report_layout_section_item);
        countView = view.findViewById(R.id.tv_count_on_report_layout_section_item);
    }
}

/*
 * Holder for BoldItem report rows; it binds the title and value views from the same row layout ids
 * as ReportRowHolder.
 */
package app.viewholders.report;

import android.view.View;
import android.widget.TextView;

import app.report.view.BoldItem;

import com.mivano.garsatix.R;

public class ReportAltRowHolder extends BaseReportHolder<BoldItem> {

    /**
     * Has no initializer, so the value set by initViews during the base constructor is kept.
     */
    public TextView valueView;

    public ReportAltRowHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {
        titleView = view.findViewById(R.id.tv_title_on_report_layout_row_item);
        valueView = view.findViewById(R.id.tv_value_on_report_layout_row_item);
    }
}

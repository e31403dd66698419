package app.viewholders.report;

import android.view.View;

import app.ui.model.report.ReportSpacerItem;

/**
 * Spacer row with nothing to bind, so titleView stays null.
 */
public class ReportSpacerHolder extends BaseReportHolder<ReportSpacerItem> {

    public ReportSpacerHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {

    }
}

/*
 * Holder for SpaceItem entries. initViews binds nothing, so the inherited title view stays null.
 */
package app.viewholders.report;

import android.view.View;

import app.report.view.SpaceItem;

public class ReportSpacerHolder extends BaseReportHolder<SpaceItem> {

    public ReportSpacerHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {

    }
}

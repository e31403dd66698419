/*
 * Holder for DividerItem report entries; it binds only the divider image from the divider item
 * layout.
 */
package app.viewholders.report;

import android.view.View;
import android.widget.ImageView;

import app.report.view.DividerItem;

import com.mivano.garsatix.R;

public class ReportDividerHolder extends BaseReportHolder<DividerItem> {

    /**
     * Has no initializer, so the base constructor's assignment holds.
     */
    public ImageView dividerView;

    public ReportDividerHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {
        dividerView = view.findViewById(R.id.iv_divider_on_report_layout_divider_item);
    }
}

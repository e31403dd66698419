/*
 * Holder for QrItem report entries; it binds only the QR image view from the QR code item layout.
 */
package app.viewholders.report;

import android.view.View;
import android.widget.ImageView;

import app.report.view.QrItem;

import com.mivano.garsatix.R;

public class ReportQrHolder extends BaseReportHolder<QrItem> {

    public ImageView qrView;

    public ReportQrHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {
        qrView = view.findViewById(R.id.iv_on_report_layout_qr_code_item);
    }
}

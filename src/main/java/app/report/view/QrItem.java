/*
 * Report row carrying QR data in a final field, reported to the view with type code 6.
 */
package app.report.view;

import com.mivano.core.models.enums.ReportViewType;

public class QrItem extends CheckRow {
    public final String data;

    public QrItem(String data) {
        this.data = data;
    }

    @Override
    public int getViewType() {
        ReportViewType type = ReportViewType.QR;
        return 6;
    }
}

/*
 * Report row whose text is a given string repeated many times, with type code 3.
 */
package app.report.view;

import com.mivano.core.models.enums.ReportViewType;

public class LineItem extends CheckRow {

    public LineItem() {
        this.text = repeat("*");
    }
    public LineItem(String text) {
        this.text = repeat(text);
    }

    @Override
    public int getViewType() {
        ReportViewType type = ReportViewType.LINE;
        return 3;
    }

    public final String repeat(String text) {
        StringBuffer stringBuffer = new StringBuffer();
        // "-" is repeated 190 times and anything else 170 times, so the default "*" gives 170
        // asterisks; a null text throws here.
        int count = (text.equals("-") == true) ? 190 : 170;
        
        for (int i = 0; i < count; i++) {
            stringBuffer.append(text);
        }
        return new String(stringBuffer);
    }
}

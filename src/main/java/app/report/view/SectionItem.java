/*
 * Report row with a title, text and subtitle, and type code 2. enabled is never set, so it keeps
 * its default false.
 */
package app.report.view;

import com.mivano.core.models.enums.ReportViewType;

public class SectionItem extends CheckRow {
    public final String title;
    public final String subtitle;

    public SectionItem(String title, String text, String subtitle) {
        this.title = title;
        this.text = text;
        this.subtitle = subtitle;
    }

    @Override
    public int getViewType() {
        ReportViewType type = ReportViewType.SECTION;
        return 2;
    }
}

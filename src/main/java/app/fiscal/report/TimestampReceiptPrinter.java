/*
 * Prints a short receipt holding only the cliche header and the current time. headerLocation is
 * fixed to TOP in the constructor.
 */
package app.fiscal.report;

import com.mivano.core.models.enums.HeaderLocation;

import app.bill.model.ReportBuilder;
import app.db.dao.AppSettingsDao;
import app.db.dao.ProductDao;
import app.prefs.Prefs;

import java.util.Objects;

public class TimestampReceiptPrinter extends BaseReceiptPrinter {
    public final AppSettingsDao appSettingsDao;
    public final HeaderLocation headerLocation;

    public TimestampReceiptPrinter(ProductDao kkmDao, AppSettingsDao appSettingsDao) {
        super(kkmDao, true, true);
        Objects.requireNonNull(appSettingsDao, "appSettingsDao is marked non-null but is null");
        this.appSettingsDao = appSettingsDao;
        this.headerLocation = HeaderLocation.TOP;
    }

    public final void printTimestamp(ReceiptBuilder builder) {
        // The header goes first, so the time is printed below it.
        this.printClicheHeader(builder);
        // The time goes in the first pattern formatDate2 parses (offset without a colon).
        String now = Prefs.now().toString("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        ReportBuilder line;
        (line = new ReportBuilder()).title = this.formatDate2(now);
        builder.addLine(line);
    }
}

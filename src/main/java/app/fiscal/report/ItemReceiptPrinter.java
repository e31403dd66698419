/*
 * Prints the opening of a receipt for a trade operation and maps tax sequence numbers to the
 * letters printed beside taxed amounts. printItemRow adds the cliche header, then a date row, then
 * a bold row with the operation type and its numbers. letterFor is also the sort key that
 * RowComparator uses to order amounts.
 */
package app.fiscal.report;

import com.mivano.core.models.enums.FontType;
import com.mivano.core.models.enums.HeaderLocation;
import com.mivano.core.models.enums.StaticDocumentEntryLocation;

import app.bill.model.ReportBuilder;
import app.db.dao.AppSettingsDao;
import app.db.dao.ProductDao;
import app.db.entity.Tax;
import app.operations.model.trade.TradeOperation;
import app.document.entry.TextEntry;
import app.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;

public class ItemReceiptPrinter extends BaseReceiptPrinter {
    public final TradeOperation itemSource;
    /**
     * Holds the same DAO object as the base class field, since the constructor passes one argument
     * to both.
     */
    public final ProductDao kkmDao;
    public final HeaderLocation headerLocation;
    public String lastValue;
    public final AppSettingsDao appSettings;

    public ItemReceiptPrinter(ProductDao kkmDao, TradeOperation itemSource, HeaderLocation headerLocation, boolean flag, AppSettingsDao appSettings) {
        super(kkmDao, true, true);
        // Starts as an empty string, not null.
        this.lastValue = "";
        this.itemSource = itemSource;
        this.kkmDao = kkmDao;
        this.headerLocation = headerLocation;

        // Builds a default entry list that is not kept
        final List<TextEntry> entries = new ArrayList<>();

        if (entries.size() <= 0) {
            for (int index = 1; index <= 10; index++) {
                TextEntry cliche;
                (cliche = new TextEntry()).location = StaticDocumentEntryLocation.CLICHE;
                FontType font = FontType.NORMAL;
                cliche.font = font;
                cliche.text = "";
                entries.add(cliche);
                TextEntry advertisement;
                (advertisement = new TextEntry()).location = StaticDocumentEntryLocation.ADVERTISEMENT;
                advertisement.font = font;
                advertisement.text = "";
                entries.add(advertisement);
            }
        }

        this.appSettings = appSettings;
    }

    /**
     * Order matters: cliche header, then the date row, then the bold operation row.
     */
    public final void printItemRow(TradeOperation item, ReceiptBuilder receiptBuilder, String date) {
        ReportBuilder reportBuilder = new ReportBuilder();
        this.printClicheHeader(receiptBuilder);
        ReportBuilder dateLine;
        (dateLine = new ReportBuilder()).title = this.formatDate2(date);
        receiptBuilder.addLine(dateLine);
        // With sequence 5 and operationNumber 12 the subtitle is "#5/#12"; with operationNumber 0
        // or below it is just "#5".
        if (item.operationNumber > 0) {
            reportBuilder.title = Prefs.operationTypeName(item.operationType);
            reportBuilder.setSubtitle("#%s/#%s", item.sequence, item.operationNumber);
            receiptBuilder.addBoldLine(reportBuilder);
        } else {
            reportBuilder.title = Prefs.operationTypeName(item.operationType);
            reportBuilder.setSubtitle("#%s", item.sequence);
            receiptBuilder.addBoldLine(reportBuilder);
        }

    }

    // Letter printed for a tax by its sequence number
    public char letterFor(Tax tax) {
        // Sequences 1 to 11 each map to a letter; any other value, including 0 or a negative one,
        // gives 'Z'.
        switch (tax.sequence) {
            case 1:
                return 'A';
            case 2:
                return 'Б';
            case 3:
                return 'В';
            case 4:
                return 'Г';
            case 5:
                return 'Д';
            case 6:
                return 'Е';
            case 7:
                return 'Ж';
            case 8:
                return 'З';
            case 9:
                return 'И';
            case 10:
                return 'К';
            case 11:
                return 'Л';
            default:
                return 'Z';
        }

    }
}

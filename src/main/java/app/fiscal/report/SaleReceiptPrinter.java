/*
 * Prints the head of a money placement receipt: the cliche header, the placement's date, then a
 * bold row with the placement kind and its count. TextHelpers.addAndCreateRequest receives the
 * builder and the date row, and the row it returns is filled as the status row.
 */
package app.fiscal.report;

import com.mivano.core.exceptions.UnsupportedEnumValueException;
import com.mivano.core.models.enums.HeaderLocation;
import com.mivano.core.models.enums.MoneyPlacementType;

import app.bill.model.ReportBuilder;
import app.db.dao.ProductDao;
import app.db.entity.Placement;
import app.text.TextHelpers;

import java.util.Objects;

public class SaleReceiptPrinter extends BaseReceiptPrinter {
    public final HeaderLocation headerLocation;
    public final boolean showTotals;

    public SaleReceiptPrinter(ProductDao kkmDao, HeaderLocation headerLocation, boolean showTotals) {
        super(kkmDao, true, true);
        // Fails at construction on a null location; showTotals is stored as given.
        Objects.requireNonNull(headerLocation, "headerLocation is marked non-null but is null");
        this.headerLocation = headerLocation;
        this.showTotals = showTotals;
    }

    public final void printStatusSection(ReceiptBuilder builder, Placement placement) {
        this.printClicheHeader(builder);
        ReportBuilder dateLine = new ReportBuilder();
        dateLine.title = this.formatDate2(placement.reference);
        ReportBuilder statusLine = TextHelpers.addAndCreateRequest(builder, dateLine);
        MoneyPlacementType method = placement.method;
        String status;
        // Ordinals 0 and 1 have labels. Any other kind throws after the header and date rows are
        // already in the builder.
        switch(method.ordinal()) {
            case 0:
                status = "ВНЕСЕНИЕ";
                break;
            case 1:
                status = "ВЫПЛАТА";
                break;
            default:
                throw new UnsupportedEnumValueException(method);
        }

        statusLine.setTitle("%s", new Object[]{status});
        // The count is printed with a hash, e.g. 3 gives "#3".
        statusLine.setSubtitle("#%s", new Object[]{String.valueOf(placement.count)});
        builder.addBoldLine(statusLine);
    }
}

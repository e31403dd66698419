/*
 * Maps receipt items one by one to TaxLine rows tagged with the given order id, keeping input
 * order; an empty list yields an empty result.
 */
package app.fiscal.converter;

import app.receipt.model.ReceiptItem;
import app.db.entity.Tax;
import app.db.entity.TaxLine;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ItemConverter {

    public List<TaxLine> convert(List<ReceiptItem> items, int orderId, Tax opposite) {
        List<TaxLine> converted = new ArrayList<>();
        for (ReceiptItem item : items) {
            TaxLine taxLine = new TaxLine(orderId, item.id, item.name, item.comment, item.taxRate, new BigDecimal(item.quantity), item.price, item.barcode, item.label, item.startLetter, item.endLetter, item.unit, item.category, item.code, item.note);
            // With a null opposite the field keeps the value the TaxLine constructor gave it;
            // otherwise every line shares the same Tax instance.
            if (opposite != null) {
                taxLine.opposite = opposite;
            }
            converted.add(taxLine);
        }
        return converted;
    }
}

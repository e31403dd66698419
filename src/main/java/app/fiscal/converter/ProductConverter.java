package app.fiscal.converter;

import com.mivano.core.models.dtos.xmls.CommodityItemDto;

import app.db.entity.LineItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns the lines of the open check into commodity items, rounding the line total and the
 * quantity to two places as CommodityItemConverter does. The LineItem fields are read by the
 * productOrders columns they hold (see LineItem).
 */
public class ProductConverter {

    public List<CommodityItemDto> build(List<LineItem> items) {
        List<CommodityItemDto> converted = new ArrayList<>();
        for (LineItem o : items) {
            // discount holds the quantity column and quantity the productId column
            double total = new BigDecimal(o.discount * o.price).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
            converted.add(new CommodityItemDto(o.quantity, o.name, new BigDecimal(total).setScale(2, RoundingMode.HALF_EVEN),
                    new BigDecimal(o.discount).setScale(2, RoundingMode.HALF_EVEN), new BigDecimal(o.price), o.unit, null,
                    o.barcode, o.group, o.description, o.comment, o.tax, o.secondaryTax));
        }
        return converted;
    }
}

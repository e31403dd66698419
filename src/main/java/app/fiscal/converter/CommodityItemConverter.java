/*
 * Converts each ProductSummary into a CommodityItemDto in input order. The line total is quantity
 * times price, and both the total and the quantity are scaled to two decimals with HALF_EVEN
 * rounding.
 */
package app.fiscal.converter;

import com.mivano.core.models.dtos.xmls.CommodityItemDto;

import app.receipt.model.ProductSummary;
import app.bill.model.DateFormatter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class CommodityItemConverter extends DateFormatter {

    public List<CommodityItemDto> toCommodityItems(List<ProductSummary> items) {
        List<CommodityItemDto> converted = new ArrayList<>();
        for (ProductSummary o : items) {
            // the total is rounded to two places, then rounded again from its double value
            double total = new BigDecimal(o.quantity * o.price).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
            // The price goes in with no scale set, unlike the total and the quantity. A product of
            // 0.375 becomes a total of 0.38, because HALF_EVEN rounds a tie to the even digit.
            converted.add(new CommodityItemDto(o.id, o.name, new BigDecimal(total).setScale(2, RoundingMode.HALF_EVEN), new BigDecimal(o.quantity).setScale(2, RoundingMode.HALF_EVEN), new BigDecimal(o.price), o.code, o.measure, o.article, o.markCode, o.gked, o.tnved, o.taxGroupVat, o.taxGroupSt));
        }
        return converted;
    }
}

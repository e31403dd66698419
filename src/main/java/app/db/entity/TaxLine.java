/*
 * Line of a document with a price, a quantity and two Tax references. The full constructor derives
 * taxA and taxB from these through feeFromTotal, and getSubtotal and getTotal round to two places
 * with half-even rounding.
 */
package app.db.entity;

import java.math.BigDecimal;

public class TaxLine {

    public int index;

    public int percent;

    public String title;

    public String code;

    public long serial;

    public BigDecimal price;

    public String unit;

    public String symbol;
    /**
     * Количество единиц позиции
     */
    public BigDecimal quantity;

    public String kind;

    public String group;

    /**
     * The full constructor reads rate from both side and opposite, so both must be non-null there
     * and their rates must be non-null BigDecimals.
     */
    public Tax side;

    public Tax opposite;

    public String tag;

    /**
     * taxA and taxB are computed once in the constructor and are not recalculated if price,
     * quantity or the rates change later.
     */
    public BigDecimal taxA;

    public BigDecimal taxB;

    public String remark;

    public boolean exempt;

    public TaxLine() {

    }

    /**
     * Apart from rounding, the result equals opposite.rate * subtotal / (price + 100). For
     * example, price 10, subtotal 110 and rate 20 give a tax of 1100 / 110.00 = 10.00; then 20 *
     * 100 / 10 = 200.00, times 10.00 = 2000.0000, divided by 100 = 20.00.
     */
    public static BigDecimal feeFromTotal(BigDecimal price, Tax opposite, BigDecimal subtotal) {
        // compareTo ignores scale, so a zero of any scale, such as 0.00, returns here before the
        // division by price.
        if (price.compareTo(BigDecimal.ZERO) == 0)
            return price;
        // price * subtotal / (price + 100)
        BigDecimal tax = price.multiply(subtotal).divide(price.add(BigDecimal.valueOf(100)).setScale(2, BigDecimal.ROUND_HALF_EVEN), 2, BigDecimal.ROUND_HALF_EVEN);
        // opposite.rate * 100 / price * tax / 100
        return opposite.rate.multiply(BigDecimal.valueOf(100)).divide(price, 2, BigDecimal.ROUND_HALF_EVEN).multiply(tax).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_HALF_EVEN);
    }

    /**
     * Rounds price alone, without multiplying by quantity. For example, 2.345 gives 2.34, because
     * half-even rounding sends a trailing 5 toward the even digit.
     */
    public BigDecimal getTotal() {
        return price.setScale(2, BigDecimal.ROUND_HALF_EVEN);
    }

    /**
     * Both price and quantity must be non-null. For example, 12.345 times 2 is 24.690, which
     * rounds to 24.69.
     */
    public BigDecimal getSubtotal() {
        return price.multiply(quantity).setScale(2, BigDecimal.ROUND_HALF_EVEN);
    }

    public TaxLine(int index,
                   int percent,
                   String label,
                   String code,
                   long serial,
                   BigDecimal price,
                   BigDecimal quantity,
                   String kind,
                   String group,
                   Tax side,
                   Tax opposite,
                   String tag,
                   String unit,
                   String symbol,
                   String remark) {
        this.index = index;
        this.percent = percent;
        this.title = label;
        this.code = code;
        this.serial = serial;
        this.price = price;
        this.unit = unit;
        this.symbol = symbol;
        this.quantity = quantity;
        this.kind = kind;
        this.group = group;
        this.side = side;
        this.opposite = opposite;
        this.tag = tag;
        // Must follow the price and quantity assignments above, because getSubtotal reads both.
        // taxA takes opposite.rate as its rate and scales by side.rate; taxB does the reverse.
        this.taxA = feeFromTotal(opposite.rate, side, getSubtotal());
        this.taxB = feeFromTotal(side.rate, opposite, getSubtotal());
        this.remark = remark;
    }
}

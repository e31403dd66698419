/*
 * Plain data for one receipt line; totalPrice derives the line sum from quantity and unit price.
 */
package app.receipt.model;

import app.db.entity.Tax;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ReceiptItem {
    public int id;
    public String name;
    public String unit;
    public int taxCode;
    public int taxRate;
    public String barcode;
    public double quantity;
    public BigDecimal price;
    public String comment;
    public String label;
    public Tax startLetter;
    public Tax endLetter;
    public String category;
    public String code;
    public String note;

    public BigDecimal totalPrice() {
        final BigDecimal zero = BigDecimal.ZERO;
        // The double is rounded to three places before multiplying, so 0.1 becomes 0.100 rather
        // than its long binary value. Quantity 1.5 and price 2.00 give 3.00000, rounded to 3.000.
        // A null price throws NullPointerException.
        return new BigDecimal(this.quantity).setScale(3, RoundingMode.HALF_EVEN).multiply(this.price).setScale(3, RoundingMode.HALF_EVEN);
    }

    @Override
    public String toString() {
        return this.name;
    }
}

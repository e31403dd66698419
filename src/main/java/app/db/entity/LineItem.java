package app.db.entity;

import java.math.BigDecimal;

/**
 * A line of the open check, table productOrders: id is position, categoryName is unit, productId
 * is quantity, categoryId is scale, measureId is precision, quantity is discount, article is
 * barcode, isSellFromStock is taxIncluded, markCode is group, tnved is comment, gked is
 * description, taxGroupVAT and taxGroupST are tax and secondaryTax, vatSum and stSum are amount
 * and total, image is reference.
 */
public class LineItem {

    public int position;
    public String name;
    public String unit;
    public int quantity;
    public int scale;
    public int precision;
    public double price;
    public double discount;
    public String barcode;
    public boolean taxIncluded;
    public String group;
    public String comment;
    public String description;
    public Tax tax;
    public Tax secondaryTax;
    public BigDecimal amount;
    public BigDecimal total;
    public String reference;

    public LineItem() {
    }

    public LineItem(String name, String unit, int quantity, int scale, int precision, double price, double discount,
                    String barcode, boolean taxIncluded, String group, String comment, String description,
                    Tax tax, Tax secondaryTax, BigDecimal amount, BigDecimal total, String reference) {
        this.name = name;
        this.unit = unit;
        this.quantity = quantity;
        this.scale = scale;
        this.precision = precision;
        this.price = price;
        this.discount = discount;
        this.barcode = barcode;
        this.taxIncluded = taxIncluded;
        this.group = group;
        this.comment = comment;
        this.description = description;
        this.tax = tax;
        this.secondaryTax = secondaryTax;
        this.amount = amount;
        this.total = total;
        this.reference = reference;
    }
}

package app.receipt.model;

import app.db.entity.Tax;

/**
 * A product with its category code and measure tag, priced for a given quantity.
 */
public class ProductSummary {

    public int id;
    public String name;
    public double price;
    public double quantity;
    public String code;
    public String measure;
    public String article;
    public String markCode;
    public String gked;
    public String tnved;
    public Tax taxGroupVat;
    public Tax taxGroupSt;
}

package app.pos.core.db.dao.views;

import app.db.entity.Tax;

import java.math.BigDecimal;

/**
 * A product joined with its measure tag, as a line of the open check shows it.
 */
public class ReceiptItem {

    public int id;
    public String name;
    public String categoryName;
    public int productId;
    public int categoryId;
    public String measure;
    public double price;
    public BigDecimal quantity;
    public String article;
    public String markCode;
    public Tax taxGroupVat;
    public Tax taxGroupSt;
    public String tnved;
    public String gked;
    public String image;
}

/*
 * Describes one commodity line for XML: name, section, amounts, an optional mark code, tax figures
 * and classification codes. id, article, measure and the two Tax groups have no Element
 * annotation, so they are kept in memory only. Lombok adds setters and getters, but the class
 * writes its own getters for id, price, quantity, the two tax sums and the sum, and those round on
 * every read. No constructor sets vatType, vatSum, stType, stSum or code; they must be set through
 * setters.
 */
package com.mivano.core.models.dtos.xmls;

import app.db.entity.Tax;

import java.math.BigDecimal;
import java.math.RoundingMode;

import lombok.Getter;
import lombok.Setter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Setter
@Getter
@Root(name = "Commodity")
public class CommodityItemDto {
    public int getId() {
        return id;
    }

    private int id;

    @Element(name = "Name", required = true)
    private String name;

    @Element(name = "Sum", required = true)
    private BigDecimal sum;

    @Element(name = "Quantity", required = true)
    private BigDecimal quantity;

    @Element(name = "Price", required = true)
    private BigDecimal price;

    @Element(name = "Section", required = true)
    private String section;
    private String article;

    @Element(name = "MarkCode", required = false)
    private String markCode;

    @Element(name = "VatType", required = false)
    private int vatType;

    @Element(name = "VatSum", required = false)
    private BigDecimal vatSum;

    @Element(name = "StType", required = false)
    private int stType;

    @Element(name = "StSum", required = false)
    private BigDecimal stSum;

    private String measure;

    @Element(name = "Code", required = false)
    private String code;

    private Tax taxGroupVAT;
    private Tax taxGroupST;

    @Element(name = "Tnved", required = false)
    private String tnved;

    @Element(name = "Gked", required = false)
    private String gked;

    /**
     * This is the only constructor that sets measure together with gked and tnved, taking gked
     * before tnved.
     */
    public CommodityItemDto(int id, String name, BigDecimal sum, BigDecimal quantity, BigDecimal price, String section, String measure, String article, String markCode,String gked,String tnved, Tax taxGroupVAT, Tax taxGroupST) {
        this.id = id;
        this.name = name;
        this.sum = sum;
        this.quantity = quantity;
        this.price = price;
        this.section = section;
        this.measure = measure;
        this.article = article;
        this.markCode = markCode;
        this.gked = gked;
        this.tnved = tnved;
        this.taxGroupVAT = taxGroupVAT;
        this.taxGroupST = taxGroupST;
    }

    /**
     * Same as the thirteen-argument form, but gked and tnved stay null.
     */
    public CommodityItemDto(int id, String name, BigDecimal sum, BigDecimal quantity, BigDecimal price, String section, String measure, String article, String markCode, Tax taxGroupVAT, Tax taxGroupST) {
        this.id = id;
        this.name = name;
        this.sum = sum;
        this.quantity = quantity;
        this.price = price;
        this.section = section;
        this.measure = measure;
        this.article = article;
        this.markCode = markCode;
        this.taxGroupVAT = taxGroupVAT;
        this.taxGroupST = taxGroupST;
    }

    /**
     * Takes tnved before gked, the reverse of the thirteen-argument constructor, and leaves
     * measure null.
     */
    public CommodityItemDto(int id, String name, BigDecimal sum, BigDecimal quantity, BigDecimal price, String section, String article, String markCode,String tnved,String gked, Tax taxGroupVAT, Tax taxGroupST) {
        this.id = id;
        this.name = name;
        this.sum = sum;
        this.quantity = quantity;
        this.price = price;
        this.section = section;
        this.article = article;
        this.markCode = markCode;
        this.gked = gked;
        this.tnved = tnved;
        this.taxGroupVAT = taxGroupVAT;
        this.taxGroupST = taxGroupST;
    }

    /**
     * Sets neither measure nor the two classification codes.
     */
    public CommodityItemDto(int id, String name, BigDecimal sum, BigDecimal quantity, BigDecimal price, String section, String article, String markCode, Tax taxGroupVAT, Tax taxGroupST) {
        this.id = id;
        this.name = name;
        this.sum = sum;
        this.quantity = quantity;
        this.price = price;
        this.section = section;
        this.article = article;
        this.markCode = markCode;
        this.taxGroupVAT = taxGroupVAT;
        this.taxGroupST = taxGroupST;
    }

    public CommodityItemDto() {
    }

    /**
     * Rounds half-even to two places on each read, so 1.005 gives 1.00 and 1.015 gives 1.02. A
     * null price throws NullPointerException.
     */
    public BigDecimal getPrice() {
        return price.setScale(2, RoundingMode.HALF_EVEN);
    }

    /**
     * Rounds to three places, so 2.0005 gives 2.000. A null quantity throws NullPointerException.
     */
    public BigDecimal getQuantity() {
        return quantity.setScale(3, RoundingMode.HALF_EVEN);
    }

    /**
     * No constructor assigns stSum, so calling this before the setter throws NullPointerException.
     */
    public BigDecimal getStSum() {
        return stSum.setScale(2, RoundingMode.HALF_EVEN);
    }

    /**
     * vatSum is likewise unset by every constructor and must be set before this is read.
     */
    public BigDecimal getVatSum() {
        return vatSum.setScale(2, RoundingMode.HALF_EVEN);
    }

    // Computed from price and quantity; the stored sum is not used here
    public BigDecimal getSum() {
        // Inputs are rounded before multiplying. Quantity 3 and price 0.125 give 3.000 × 0.12 =
        // 0.36, not the 0.38 that rounding 0.375 would give. Quantity 1.5 and price 19.99 give
        // 29.985, which rounds half-even to 29.98.
        return quantity.setScale(3, RoundingMode.HALF_EVEN).multiply(price.setScale(2,RoundingMode.HALF_EVEN)).setScale(2,RoundingMode.HALF_EVEN);
    }
}

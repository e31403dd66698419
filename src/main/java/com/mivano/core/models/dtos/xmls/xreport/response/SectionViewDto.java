/*
 * Maps one SectionView XML element: a section name plus a count and an amount for each of ten
 * operation kinds. These are sell, buy, their two returns, and the advance and credit groups with
 * their closing and return entries. Counts are int and amounts are double. The name-only
 * constructor gives a section with every counter at zero, ready to be filled through the setters.
 */
package com.mivano.core.models.dtos.xmls.xreport.response;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Because strict = false, the reader skips child elements that have no field, so input with extra
 * elements still loads.
 */
@Root(name = "SectionView", strict = false)
public class SectionViewDto implements Serializable {

    /**
     * Optional. It stays null when the Name element is absent or when the no-arg constructor is
     * used.
     */
    @Element(name = "Name", required = false)
    private String name;

    /**
     * Every counter element is optional. A missing one leaves the field at its default 0, the same
     * value the name constructor sets.
     */
    @Element(name = "SellCount", required = false)
    private int sellCount;

    /**
     * Amounts are double, so a total built by adding 0.1 and 0.2 holds 0.30000000000000004, not
     * 0.3.
     */
    @Element(name = "SellAmount", required = false)
    private double sellAmount;

    @Element(name = "BuyCount", required = false)
    private int buyCount;

    @Element(name = "BuyAmount", required = false)
    private double buyAmount;

    /**
     * Return counters for sells and buys, each pair kept separate from the forward operations.
     */
    @Element(name = "SellReturnCount", required = false)
    private int sellReturnCount;

    @Element(name = "SellReturnAmount", required = false)
    private double sellReturnAmount;

    @Element(name = "BuyReturnCount", required = false)
    private int buyReturnCount;

    @Element(name = "BuyReturnAmount", required = false)
    private double buyReturnAmount;




    /**
     * Advance group: the opening, closing and return entries, each with a count and an amount,
     * like the sell and buy pairs above.
     */
    @Element(name = "AdvanceCount", required = false)
    private int advanceCount;

    @Element(name = "AdvanceAmount", required = false)
    private double advanceAmount;

    @Element(name = "AdvanceClosingCount", required = false)
    private int advanceClosingCount;

    @Element(name = "AdvanceClosingAmount", required = false)
    private double advanceClosingAmount;

    @Element(name = "AdvanceReturnCount", required = false)
    private int advanceReturnCount;

    @Element(name = "AdvanceReturnAmount", required = false)
    private double advanceReturnAmount;



    /**
     * Credit group, laid out like the advance group.
     */
    @Element(name = "CreditCount", required = false)
    private int creditCount;

    @Element(name = "CreditAmount", required = false)
    private double creditAmount;

    @Element(name = "CreditClosingCount", required = false)
    private int creditClosingCount;

    @Element(name = "CreditClosingAmount", required = false)
    private double creditClosingAmount;

    @Element(name = "CreditReturnCount", required = false)
    private int creditReturnCount;

    @Element(name = "CreditReturnAmount", required = false)
    private double creditReturnAmount;

    /**
     * Used by the XML reader. It leaves name null and every counter at 0.
     */
    public SectionViewDto() {
    }

    /**
     * Getters and setters pass values through as given, with no range check, so a negative count
     * or amount is stored as is.
     */
    public double getAdvanceAmount() {
        return advanceAmount;
    }

    public double getAdvanceClosingAmount() {
        return advanceClosingAmount;
    }

    public int getAdvanceClosingCount() {
        return advanceClosingCount;
    }

    public int getAdvanceCount() {
        return advanceCount;
    }

    public double getAdvanceReturnAmount() {
        return advanceReturnAmount;
    }

    public int getAdvanceReturnCount() {
        return advanceReturnCount;
    }

    public double getBuyAmount() {
        return buyAmount;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public double getBuyReturnAmount() {
        return buyReturnAmount;
    }

    public int getBuyReturnCount() {
        return buyReturnCount;
    }

    public double getCreditAmount() {
        return creditAmount;
    }

    public double getCreditClosingAmount() {
        return creditClosingAmount;
    }

    public int getCreditClosingCount() {
        return creditClosingCount;
    }

    public int getCreditCount() {
        return creditCount;
    }

    public double getCreditReturnAmount() {
        return creditReturnAmount;
    }

    public int getCreditReturnCount() {
        return creditReturnCount;
    }

    /**
     * May return null; see the name field.
     */
    public String getName() {
        return name;
    }

    public double getSellAmount() {
        return sellAmount;
    }

    public int getSellCount() {
        return sellCount;
    }

    public double getSellReturnAmount() {
        return sellReturnAmount;
    }

    public int getSellReturnCount() {
        return sellReturnCount;
    }

    public void setAdvanceAmount(double advanceAmount) {
        this.advanceAmount = advanceAmount;
    }

    public void setAdvanceClosingAmount(double advanceClosingAmount) {
        this.advanceClosingAmount = advanceClosingAmount;
    }

    public void setAdvanceClosingCount(int advanceClosingCount) {
        this.advanceClosingCount = advanceClosingCount;
    }

    public void setAdvanceCount(int advanceCount) {
        this.advanceCount = advanceCount;
    }

    public void setAdvanceReturnAmount(double advanceReturnAmount) {
        this.advanceReturnAmount = advanceReturnAmount;
    }

    public void setAdvanceReturnCount(int advanceReturnCount) {
        this.advanceReturnCount = advanceReturnCount;
    }

    public void setBuyAmount(double buyAmount) {
        this.buyAmount = buyAmount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public void setBuyReturnAmount(double buyReturnAmount) {
        this.buyReturnAmount = buyReturnAmount;
    }

    public void setBuyReturnCount(int buyReturnCount) {
        this.buyReturnCount = buyReturnCount;
    }

    public void setCreditAmount(double creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setCreditClosingAmount(double creditClosingAmount) {
        this.creditClosingAmount = creditClosingAmount;
    }

    public void setCreditClosingCount(int creditClosingCount) {
        this.creditClosingCount = creditClosingCount;
    }

    public void setCreditCount(int creditCount) {
        this.creditCount = creditCount;
    }

    public void setCreditReturnAmount(double creditReturnAmount) {
        this.creditReturnAmount = creditReturnAmount;
    }

    public void setCreditReturnCount(int creditReturnCount) {
        this.creditReturnCount = creditReturnCount;
    }

    /**
     * Accepts null.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setSellAmount(double sellAmount) {
        this.sellAmount = sellAmount;
    }

    public void setSellCount(int sellCount) {
        this.sellCount = sellCount;
    }

    public void setSellReturnAmount(double sellReturnAmount) {
        this.sellReturnAmount = sellReturnAmount;
    }

    public void setSellReturnCount(int sellReturnCount) {
        this.sellReturnCount = sellReturnCount;
    }

    /**
     * Zeroes every counter explicitly. Java already defaults them to 0, so the result matches the
     * no-arg constructor except for the name.
     */
    public SectionViewDto(String name) {
        this.name = name;

        // Sell and buy pairs come first, then their returns, then the advance and credit groups,
        // matching the field order.
        sellCount = 0;
        sellAmount = 0;
        buyCount = 0;
        buyAmount = 0;

        sellReturnCount = 0;
        sellReturnAmount = 0;
        buyReturnCount = 0;
        buyReturnAmount = 0;

        // Advance and credit counters are zeroed in the same opening, closing and return order as
        // their fields.
        advanceCount = 0;
        advanceAmount = 0;
        advanceClosingCount = 0;
        advanceClosingAmount = 0;
        advanceReturnCount = 0;
        advanceReturnAmount = 0;

        creditCount = 0;
        creditAmount = 0;
        creditClosingCount = 0;
        creditClosingAmount = 0;
        creditReturnCount = 0;
        creditReturnAmount = 0;

    }
}

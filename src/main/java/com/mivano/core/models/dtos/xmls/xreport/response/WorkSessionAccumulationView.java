/*
 * Holds one work session's accumulated money totals as Simple XML reads them from an XML response;
 * WorkSessionAccumulations gathers these views into a list. Each double field takes one amount
 * from the element of the same name. The amounts are grouped by operation kind (advance, buy,
 * credit, sell, plus their return and closing variants), and each group has an overall, a cash and
 * a cashless figure. Every element is optional and the root is non-strict, so unknown elements are
 * skipped and a missing element leaves its field at the Java default. The class does no
 * arithmetic: its getters and setters only read and write the fields.
 */
package com.mivano.core.models.dtos.xmls.xreport.response;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict = false, Simple ignores elements in the input that no field here maps to, so a
 * response carrying extra data still parses into this view.
 */
@Root(name = "WorkSessionAccumulationView", strict = false)
public class WorkSessionAccumulationView implements Serializable {

    /**
     * Advance group: the overall amount comes first, then its cash and cashless parts. Nothing
     * checks that the parts add up to the overall, so mismatched figures are kept as received.
     * With required = false a missing element leaves 0.0, which cannot be told apart from a real
     * zero.
     */
    @Element(name = "AdvanceAmount", required = false)
    private double advanceAmount;

    @Element(name = "AdvanceCashAmount", required = false)
    private double advanceCashAmount;

    @Element(name = "AdvanceCashlessAmount", required = false)
    private double advanceCashlessAmount;

    /**
     * Advance closing amounts in the same overall, cash and cashless split, each read from its own
     * element.
     */
    @Element(name = "AdvanceClosingAmount", required = false)
    private double advanceClosingAmount;

    @Element(name = "AdvanceClosingCashAmount", required = false)
    private double advanceClosingCashAmount;

    @Element(name = "AdvanceClosingCashlessAmount", required = false)
    private double advanceClosingCashlessAmount;

    /**
     * Advance return amounts, split the same way; the value is stored as sent, with no sign change
     * applied here.
     */
    @Element(name = "AdvanceReturnAmount", required = false)
    private double advanceReturnAmount;

    @Element(name = "AdvanceReturnCashAmount", required = false)
    private double advanceReturnCashAmount;

    @Element(name = "AdvanceReturnCashlessAmount", required = false)
    private double advanceReturnCashlessAmount;

    /**
     * Buy amounts: the overall value, then its cash and cashless parts.
     */
    @Element(name = "BuyAmount", required = false)
    private double buyAmount;

    @Element(name = "BuyCashAmount", required = false)
    private double buyCashAmount;

    @Element(name = "BuyCashlessAmount", required = false)
    private double buyCashlessAmount;

    /**
     * Buy return amounts in the same three-way split.
     */
    @Element(name = "BuyReturnAmount", required = false)
    private double buyReturnAmount;

    @Element(name = "BuyReturnCashAmount", required = false)
    private double buyReturnCashAmount;

    @Element(name = "BuyReturnCashlessAmount", required = false)
    private double buyReturnCashlessAmount;

    /**
     * Credit amounts: the overall value, then its cash and cashless parts, none derived from the
     * others.
     */
    @Element(name = "CreditAmount", required = false)
    private double creditAmount;

    @Element(name = "CreditCashAmount", required = false)
    private double creditCashAmount;

    @Element(name = "CreditCashlessAmount", required = false)
    private double creditCashlessAmount;

    /**
     * Credit closing amounts, split the same way.
     */
    @Element(name = "CreditClosingAmount", required = false)
    private double creditClosingAmount;

    @Element(name = "CreditClosingCashAmount", required = false)
    private double creditClosingCashAmount;

    @Element(name = "CreditClosingCashlessAmount", required = false)
    private double creditClosingCashlessAmount;

    /**
     * Credit return amounts, split the same way.
     */
    @Element(name = "CreditReturnAmount", required = false)
    private double creditReturnAmount;

    @Element(name = "CreditReturnCashAmount", required = false)
    private double creditReturnCashAmount;

    @Element(name = "CreditReturnCashlessAmount", required = false)
    private double creditReturnCashlessAmount;

    /**
     * Revenue and Total below stand alone, with no cash or cashless split, and are taken as sent
     * rather than computed from the groups.
     */
    @Element(name = "Revenue", required = false)
    private double revenue;

    /**
     * Sell amounts: the overall value, then its cash and cashless parts.
     */
    @Element(name = "SellAmount", required = false)
    private double sellAmount;

    @Element(name = "SellCashAmount", required = false)
    private double sellCashAmount;

    @Element(name = "SellCashlessAmount", required = false)
    private double sellCashlessAmount;

    /**
     * Sell return amounts in the same three-way split.
     */
    @Element(name = "SellReturnAmount", required = false)
    private double sellReturnAmount;

    @Element(name = "SellReturnCashAmount", required = false)
    private double sellReturnCashAmount;

    @Element(name = "SellReturnCashlessAmount", required = false)
    private double sellReturnCashlessAmount;

    @Element(name = "Total", required = false)
    private double total;

    /**
     * Opening and closing times stay as the raw strings from the XML, and nothing here parses
     * them, so any format check falls to the caller. A missing element leaves null here, unlike
     * the numeric fields, which fall back to 0. The element name must match the input spelling
     * exactly; otherwise the non-strict root drops the value without an error.
     */
    @Element(name = "WorkSessionClosureDataTime", required = false)
    private String workSessionClosureDataTime;

    /**
     * Session number as a long; it is 0 when the element is absent, so callers cannot tell a
     * missing number from session 0.
     */
    @Element(name = "WorkSessionNumber", required = false)
    private long workSessionNumber;

    @Element(name = "WorkSessionOpeningDateTime", required = false)
    private String workSessionOpeningDateTime;

    /**
     * Getters return the stored values unchanged; a double getter gives 0.0 rather than null for
     * an absent element.
     */
    public double getAdvanceAmount() {
        return advanceAmount;
    }

    public double getAdvanceCashAmount() {
        return advanceCashAmount;
    }

    public double getAdvanceCashlessAmount() {
        return advanceCashlessAmount;
    }

    public double getAdvanceClosingAmount() {
        return advanceClosingAmount;
    }

    public double getAdvanceClosingCashAmount() {
        return advanceClosingCashAmount;
    }

    public double getAdvanceClosingCashlessAmount() {
        return advanceClosingCashlessAmount;
    }

    public double getAdvanceReturnAmount() {
        return advanceReturnAmount;
    }

    public double getAdvanceReturnCashAmount() {
        return advanceReturnCashAmount;
    }

    public double getAdvanceReturnCashlessAmount() {
        return advanceReturnCashlessAmount;
    }

    public double getBuyAmount() {
        return buyAmount;
    }

    public double getBuyCashAmount() {
        return buyCashAmount;
    }

    public double getBuyCashlessAmount() {
        return buyCashlessAmount;
    }

    public double getBuyReturnAmount() {
        return buyReturnAmount;
    }

    public double getBuyReturnCashAmount() {
        return buyReturnCashAmount;
    }

    public double getBuyReturnCashlessAmount() {
        return buyReturnCashlessAmount;
    }

    public double getCreditAmount() {
        return creditAmount;
    }

    public double getCreditCashAmount() {
        return creditCashAmount;
    }

    public double getCreditCashlessAmount() {
        return creditCashlessAmount;
    }

    public double getCreditClosingAmount() {
        return creditClosingAmount;
    }

    public double getCreditClosingCashAmount() {
        return creditClosingCashAmount;
    }

    public double getCreditClosingCashlessAmount() {
        return creditClosingCashlessAmount;
    }

    public double getCreditReturnAmount() {
        return creditReturnAmount;
    }

    public double getCreditReturnCashAmount() {
        return creditReturnCashAmount;
    }

    public double getCreditReturnCashlessAmount() {
        return creditReturnCashlessAmount;
    }

    public double getRevenue() {
        return revenue;
    }

    public double getSellAmount() {
        return sellAmount;
    }

    public double getSellCashAmount() {
        return sellCashAmount;
    }

    public double getSellCashlessAmount() {
        return sellCashlessAmount;
    }

    public double getSellReturnAmount() {
        return sellReturnAmount;
    }

    public double getSellReturnCashAmount() {
        return sellReturnCashAmount;
    }

    public double getSellReturnCashlessAmount() {
        return sellReturnCashlessAmount;
    }

    public double getTotal() {
        return total;
    }

    /**
     * Returns null when the response had no closure time element.
     */
    public String getWorkSessionClosureDataTime() {
        return workSessionClosureDataTime;
    }

    /**
     * Returns 0 when the response carried no session number.
     */
    public long getWorkSessionNumber() {
        return workSessionNumber;
    }

    /**
     * Returns null when the response had no opening time element.
     */
    public String getWorkSessionOpeningDateTime() {
        return workSessionOpeningDateTime;
    }

    /**
     * Each setter overwrites one field without checks, so negative, NaN or inconsistent amounts
     * are accepted. The annotations sit on the fields, so Simple fills the fields directly during
     * parsing and these setters serve the program's own code.
     */
    public void setAdvanceAmount(double advanceAmount) {
        this.advanceAmount = advanceAmount;
    }

    public void setAdvanceCashAmount(double advanceCashAmount) {
        this.advanceCashAmount = advanceCashAmount;
    }

    public void setAdvanceCashlessAmount(double advanceCashlessAmount) {
        this.advanceCashlessAmount = advanceCashlessAmount;
    }

    public void setAdvanceClosingAmount(double advanceClosingAmount) {
        this.advanceClosingAmount = advanceClosingAmount;
    }

    public void setAdvanceClosingCashAmount(double advanceClosingCashAmount) {
        this.advanceClosingCashAmount = advanceClosingCashAmount;
    }

    public void setAdvanceClosingCashlessAmount(double advanceClosingCashlessAmount) {
        this.advanceClosingCashlessAmount = advanceClosingCashlessAmount;
    }

    public void setAdvanceReturnAmount(double advanceReturnAmount) {
        this.advanceReturnAmount = advanceReturnAmount;
    }

    public void setAdvanceReturnCashAmount(double advanceReturnCashAmount) {
        this.advanceReturnCashAmount = advanceReturnCashAmount;
    }

    public void setAdvanceReturnCashlessAmount(double advanceReturnCashlessAmount) {
        this.advanceReturnCashlessAmount = advanceReturnCashlessAmount;
    }

    public void setBuyAmount(double buyAmount) {
        this.buyAmount = buyAmount;
    }

    public void setBuyCashAmount(double buyCashAmount) {
        this.buyCashAmount = buyCashAmount;
    }

    public void setBuyCashlessAmount(double buyCashlessAmount) {
        this.buyCashlessAmount = buyCashlessAmount;
    }

    public void setBuyReturnAmount(double buyReturnAmount) {
        this.buyReturnAmount = buyReturnAmount;
    }

    public void setBuyReturnCashAmount(double buyReturnCashAmount) {
        this.buyReturnCashAmount = buyReturnCashAmount;
    }

    public void setBuyReturnCashlessAmount(double buyReturnCashlessAmount) {
        this.buyReturnCashlessAmount = buyReturnCashlessAmount;
    }

    public void setCreditAmount(double creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setCreditCashAmount(double creditCashAmount) {
        this.creditCashAmount = creditCashAmount;
    }

    public void setCreditCashlessAmount(double creditCashlessAmount) {
        this.creditCashlessAmount = creditCashlessAmount;
    }

    public void setCreditClosingAmount(double creditClosingAmount) {
        this.creditClosingAmount = creditClosingAmount;
    }

    public void setCreditClosingCashAmount(double creditClosingCashAmount) {
        this.creditClosingCashAmount = creditClosingCashAmount;
    }

    public void setCreditClosingCashlessAmount(double creditClosingCashlessAmount) {
        this.creditClosingCashlessAmount = creditClosingCashlessAmount;
    }

    public void setCreditReturnAmount(double creditReturnAmount) {
        this.creditReturnAmount = creditReturnAmount;
    }

    public void setCreditReturnCashAmount(double creditReturnCashAmount) {
        this.creditReturnCashAmount = creditReturnCashAmount;
    }

    public void setCreditReturnCashlessAmount(double creditReturnCashlessAmount) {
        this.creditReturnCashlessAmount = creditReturnCashlessAmount;
    }

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    public void setSellAmount(double sellAmount) {
        this.sellAmount = sellAmount;
    }

    public void setSellCashAmount(double sellCashAmount) {
        this.sellCashAmount = sellCashAmount;
    }

    public void setSellCashlessAmount(double sellCashlessAmount) {
        this.sellCashlessAmount = sellCashlessAmount;
    }

    public void setSellReturnAmount(double sellReturnAmount) {
        this.sellReturnAmount = sellReturnAmount;
    }

    public void setSellReturnCashAmount(double sellReturnCashAmount) {
        this.sellReturnCashAmount = sellReturnCashAmount;
    }

    public void setSellReturnCashlessAmount(double sellReturnCashlessAmount) {
        this.sellReturnCashlessAmount = sellReturnCashlessAmount;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    /**
     * Stores the string as given; no date format is enforced.
     */
    public void setWorkSessionClosureDataTime(String workSessionClosureDataTime) {
        this.workSessionClosureDataTime = workSessionClosureDataTime;
    }

    public void setWorkSessionNumber(long workSessionNumber) {
        this.workSessionNumber = workSessionNumber;
    }

    public void setWorkSessionOpeningDateTime(String workSessionOpeningDateTime) {
        this.workSessionOpeningDateTime = workSessionOpeningDateTime;
    }
}

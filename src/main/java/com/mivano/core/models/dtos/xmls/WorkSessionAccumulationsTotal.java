/*
 * Carries the money accumulations of a work session as the Simple XML framework reads them from a
 * WorkSessionAccumulations element, with one double field per child element and plain getters and
 * setters over them. The framework binds through the field annotations, so the accessor methods
 * play no part in parsing; they only give the rest of the program read and write access. Every
 * field starts at 0 and no element is required, so a response that leaves out a figure yields zero
 * for it rather than an error. The class implements Serializable so a parsed instance can pass
 * through Java serialization.
 */
package com.mivano.core.models.dtos.xmls;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root name differs from the class name, so the class can be renamed but the tag must stay
 * WorkSessionAccumulations; strict = false makes the parser skip child elements that no field
 * maps, so extra server elements do not break reading.
 */
@Root(name = "WorkSessionAccumulations", strict = false)
public class WorkSessionAccumulationsTotal implements Serializable {

    /**
     * Advance figures come as a triple: an overall amount, a cash part and a cashless part, each
     * read from its own element. Nothing here computes one from the others or checks that they
     * agree, so callers get exactly what the XML held.
     */
    @Element(name = "AdvanceAmount", required = false)
    private double advanceAmount = 0d;

    @Element(name = "AdvanceCashAmount", required = false)
    private double advanceCashAmount = 0d;

    @Element(name = "AdvanceCashlessAmount", required = false)
    private double advanceCashlessAmount = 0d;

    /**
     * Closing variants of the advance figures use the same overall, cash and cashless split as the
     * plain advance triple above.
     */
    @Element(name = "AdvanceClosingAmount", required = false)
    private double advanceClosingAmount = 0d;

    /**
     * Closing cash part; like every figure here it defaults to 0 when the element is absent.
     */
    @Element(name = "AdvanceClosingCashAmount", required = false)
    private double advanceClosingCashAmount = 0d;

    @Element(name = "AdvanceClosingCashlessAmount", required = false)
    private double advanceClosingCashlessAmount = 0d;

    /**
     * Return variants of the advance figures are stored as sent, with no sign change applied, so
     * any subtraction from the advance totals is left to the caller.
     */
    @Element(name = "AdvanceReturnAmount", required = false)
    private double advanceReturnAmount = 0d;

    @Element(name = "AdvanceReturnCashAmount", required = false)
    private double advanceReturnCashAmount = 0d;

    @Element(name = "AdvanceReturnCashlessAmount", required = false)
    private double advanceReturnCashlessAmount = 0d;

    /**
     * Buy figures repeat the overall, cash and cashless pattern. The element name in each
     * annotation must match the server's tag exactly, including case, or the field silently stays
     * 0 because none is required.
     */
    @Element(name = "BuyAmount", required = false)
    private double buyAmount = 0d;

    @Element(name = "BuyCashAmount", required = false)
    private double buyCashAmount = 0d;

    @Element(name = "BuyCashlessAmount", required = false)
    private double buyCashlessAmount = 0d;

    /**
     * Buy return figures, again split into overall, cash and cashless, each independent of the
     * others.
     */
    @Element(name = "BuyReturnAmount", required = false)
    private double buyReturnAmount = 0d;

    @Element(name = "BuyReturnCashAmount", required = false)
    private double buyReturnCashAmount = 0d;

    @Element(name = "BuyReturnCashlessAmount", required = false)
    private double buyReturnCashlessAmount = 0d;

    /**
     * Credit figures follow the same triple layout as advances, with closing and return variants
     * below.
     */
    @Element(name = "CreditAmount", required = false)
    private double creditAmount = 0d;

    @Element(name = "CreditCashAmount", required = false)
    private double creditCashAmount = 0d;

    @Element(name = "CreditCashlessAmount", required = false)
    private double creditCashlessAmount = 0d;

    /**
     * Credit closing figures, split like the advance closing triple.
     */
    @Element(name = "CreditClosingAmount", required = false)
    private double creditClosingAmount = 0d;

    @Element(name = "CreditClosingCashAmount", required = false)
    private double creditClosingCashAmount = 0d;

    @Element(name = "CreditClosingCashlessAmount", required = false)
    private double creditClosingCashlessAmount = 0d;

    /**
     * Credit return figures, stored as sent like the advance return ones.
     */
    @Element(name = "CreditReturnAmount", required = false)
    private double creditReturnAmount = 0d;

    @Element(name = "CreditReturnCashAmount", required = false)
    private double creditReturnCashAmount = 0d;

    @Element(name = "CreditReturnCashlessAmount", required = false)
    private double creditReturnCashlessAmount = 0d;

    /**
     * Revenue stands alone with no cash or cashless split; it is whatever number the XML holds,
     * defaulting to 0.
     */
    @Element(name = "Revenue", required = false)
    private double revenue = 0d;

    /**
     * Sell figures, and the sell return figures after them, use the same overall, cash and
     * cashless triple.
     */
    @Element(name = "SellAmount", required = false)
    private double sellAmount = 0d;

    @Element(name = "SellCashAmount", required = false)
    private double sellCashAmount = 0d;

    @Element(name = "SellCashlessAmount", required = false)
    private double sellCashlessAmount = 0d;

    /**
     * Sell return figures; as with the other return groups, no sign is applied here.
     */
    @Element(name = "SellReturnAmount", required = false)
    private double sellReturnAmount = 0d;

    @Element(name = "SellReturnCashAmount", required = false)
    private double sellReturnCashAmount = 0d;

    @Element(name = "SellReturnCashlessAmount", required = false)
    private double sellReturnCashlessAmount = 0d;

    /**
     * Total is read from its own element and is not derived from the figures above, so it can
     * differ from any sum a caller computes.
     */
    @Element(name = "Total", required = false)
    private double total = 0d;

    /**
     * Getters return the stored doubles unchanged; a figure missing from the XML reads as 0.0,
     * which callers cannot tell apart from an explicit zero.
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
     * Each setter overwrites a single figure and touches no other field, so keeping related
     * figures, such as an amount and its cash and cashless parts, in step is the caller's job.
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
}

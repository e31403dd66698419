/*
 * Holds the running totals read at the start of a work session, as one XML element made of many
 * optional numeric child elements. The values fall into three kinds: overall amounts for each
 * operation kind, their cash parts and their cashless parts. Each value is a plain field with a
 * getter and a setter and no logic of its own, so a value is only as correct as whoever sets it.
 * Every field starts at zero, so an element missing from the XML reads back as 0.0 and not as an
 * error.
 */
package com.mivano.core.models.dtos.xmls.xreport.response;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name ="StartWorkSessionAccumulations", strict = false)
public class StartWorkSessionAccumulationsDto implements Serializable {
    /**
     * Starts at 1 and has no XML annotation, so it is never serialized or read from XML. It
     * changes only through setId.
     */
    private int id = 1;
    /**
     * Overall amounts for sell, buy and their returns. These are the totals with no split by
     * payment method.
     */
    @Element(name = "SellAmount", required = false)
    private double sellAmount = 0;
    @Element(name = "BuyAmount", required = false)
    private double buyAmount = 0;
    @Element(name = "SellReturnAmount", required = false)
    private double sellReturnAmount = 0;
    @Element(name = "BuyReturnAmount", required = false)
    private double buyReturnAmount = 0;
    /**
     * Advance fields: the advance amount, the closing count and the closing amount. The closing
     * count is a double even though it is named as a count.
     */
    @Element(name = "AdvanceAmount", required = false)
    private double advanceAmount = 0;
    @Element(name = "AdvanceClosingCount", required = false)
    private double advanceClosingCount = 0;
    @Element(name = "AdvanceClosingAmount", required = false)
    private double advanceClosingAmount = 0;
    /**
     * Credit fields follow the same pattern as advances. CreditCount is also stored as a double,
     * so a value such as 3 is written back as "3.0".
     */
    @Element(name = "CreditCount", required = false)
    private double creditCount = 0;
    @Element(name = "CreditAmount", required = false)
    private double creditAmount = 0;
    @Element(name = "CreditClosingAmount", required = false)
    private double creditClosingAmount = 0;
    @Element(name = "CreditReturnAmount", required = false)
    private double creditReturnAmount = 0;
    /**
     * Cash part of each operation kind, one field for each total above. Nothing here checks that
     * the cash part and the cashless part add up to the overall amount.
     */
    @Element(name = "SellCashAmount", required = false)
    private double sellCashAmount = 0;
    @Element(name = "BuyCashAmount", required = false)
    private double buyCashAmount = 0;
    @Element(name = "SellReturnCashAmount", required = false)
    private double sellReturnCashAmount = 0;
    @Element(name = "BuyReturnCashAmount", required = false)
    private double buyReturnCashAmount = 0;
    /**
     * The advance return has no overall total above, only this amount and its cash and cashless
     * parts further down.
     */
    @Element(name = "AdvanceReturnAmount", required = false)
    private double advanceReturnAmount = 0;
    @Element(name = "AdvanceCashAmount", required = false)
    private double advanceCashAmount = 0;
    @Element(name = "AdvanceClosingCashAmount", required = false)
    private double advanceClosingCashAmount = 0;
    @Element(name = "AdvanceReturnCashAmount", required = false)
    private double advanceReturnCashAmount = 0;
    @Element(name = "CreditCashAmount", required = false)
    private double creditCashAmount = 0;
    @Element(name = "CreditClosingCashAmount", required = false)
    private double creditClosingCashAmount = 0;
    @Element(name = "CreditReturnCashAmount", required = false)
    private double creditReturnCashAmount = 0;
    /**
     * Cashless part of each operation kind, in the same order as the cash block.
     */
    @Element(name = "SellCashlessAmount", required = false)
    private double sellCashlessAmount = 0;
    @Element(name = "BuyCashlessAmount", required = false)
    private double buyCashlessAmount = 0;
    @Element(name = "SellReturnCashlessAmount", required = false)
    private double sellReturnCashlessAmount = 0;
    @Element(name = "BuyReturnCashlessAmount", required = false)
    private double buyReturnCashlessAmount = 0;
    @Element(name = "AdvanceCashlessAmount", required = false)
    private double advanceCashlessAmount = 0;
    @Element(name = "AdvanceClosingCashlessAmount", required = false)
    private double advanceClosingCashlessAmount = 0;
    @Element(name = "AdvanceReturnCashlessAmount", required = false)
    private double advanceReturnCashlessAmount = 0;
    @Element(name = "CreditCashlessAmount", required = false)
    private double creditCashlessAmount = 0;
    @Element(name = "CreditClosingCashlessAmount", required = false)
    private double creditClosingCashlessAmount = 0;
    @Element(name = "CreditReturnCashlessAmount", required = false)
    private double creditReturnCashlessAmount = 0;

    /**
     * The getters return the stored fields unchanged. Since the fields are primitive doubles, an
     * absent element gives 0.0 and never null.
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

    /**
     * Returns a double, so a caller needing a whole number must convert it itself.
     */
    public double getAdvanceClosingCount() {
        return advanceClosingCount;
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

    /**
     * Like getAdvanceClosingCount, this count comes back as a double.
     */
    public double getCreditCount() {
        return creditCount;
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

    /**
     * Returns 1 unless setId was called, because the value never comes from XML.
     */
    public int getId() {
        return id;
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
    /**
     * The setters overwrite a single field each and do no checks. Negative or NaN values are
     * stored and serialized as given.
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

    /**
     * Takes a double, so fractional counts are accepted without complaint.
     */
    public void setAdvanceClosingCount(double advanceClosingCount) {
        this.advanceClosingCount = advanceClosingCount;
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

    /**
     * Same as setAdvanceClosingCount: accepts any double.
     */
    public void setCreditCount(double creditCount) {
        this.creditCount = creditCount;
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

    /**
     * This is the only way to change the id from its starting value of 1.
     */
    public void setId(int id) {
        this.id = id;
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

}

/*
 * Carries the totals of an InitialAccumulations element, unmarshalled by the Simple XML framework.
 * Its thirty double fields are ten totals, namely sell, buy, sell return, buy return, advance,
 * advance closing, advance return, credit, credit closing and credit return, each with separate
 * cash and cashless fields. They use the same element names as the amount fields of
 * EndWorkSessionAccumulationsDto, and this class holds amounts only, with no counts. The framework
 * fills the annotated fields directly by element name, so the accessors only read or replace
 * values afterwards. No field is derived from or checked against another.
 */
package com.mivano.core.models.dtos.xmls.xreport.response;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The fields have no initializers, so an element absent from the XML leaves the Java default 0.0,
 * the same result EndWorkSessionAccumulationsDto gets from its explicit 0.0. strict = false skips
 * unmapped elements, so a response carrying AdvanceClosingCount or CreditCount still parses here,
 * and those values are not kept.
 */
@Root(name = "InitialAccumulations", strict = false)
public class InitialAccumulationsDto implements Serializable {
    /** Общая сумма чеков продажи*/
    @Element(name = "SellAmount", required = false)
    private double sellAmount;

    /** Общая сумма чеков покупки*/
    @Element(name = "BuyAmount", required = false)
    private double buyAmount;

    /** Общая сумма чеков возврата продажи*/
    @Element(name = "SellReturnAmount", required = false)
    private double sellReturnAmount;

    /** Общая сумма чеков возврата покупки*/
    @Element(name = "BuyReturnAmount", required = false)
    private double buyReturnAmount;

    /** Общая сумма чеков предоплаты*/
    @Element(name = "AdvanceAmount", required = false)
    private double advanceAmount;

    /** Сумма закрытых чеков предоплаты*/
    @Element(name = "AdvanceClosingAmount", required = false)
    private double advanceClosingAmount;

    /** Общая сумма чеков кредитования*/
    @Element(name = "CreditAmount", required = false)
    private double creditAmount;

    /** Сумма закрытых чеков кредитования*/
    @Element(name = "CreditClosingAmount", required = false)
    private double creditClosingAmount;

    /** Сумма возвратов кредитов*/
    @Element(name = "CreditReturnAmount", required = false)
    private double creditReturnAmount;

    /** Общая сумма чеков продажи, произведеных наличными*/
    @Element(name = "SellCashAmount", required = false)
    private double sellCashAmount;

    /** Общая сумма чеков покупки, произведеных наличными*/
    @Element(name = "BuyCashAmount", required = false)
    private double buyCashAmount;

    /** Общая сумма чеков возврата продажи, произведеных наличными*/
    @Element(name = "SellReturnCashAmount", required = false)
    private double sellReturnCashAmount;

    /** Общая сумма чеков возврата покупки, произведеных наличными*/
    @Element(name = "BuyReturnCashAmount", required = false)
    private double buyReturnCashAmount;

    /** Общая сумма возврата предоплат*/
    @Element(name = "AdvanceReturnAmount", required = false)
    private double advanceReturnAmount;

    /** Общая сумма чеков предоплаты, произведенных наличными*/
    @Element(name = "AdvanceCashAmount", required = false)
    private double advanceCashAmount;

    /** Сумма закрытых чеков предоплаты, произведенных наличными*/
    @Element(name = "AdvanceClosingCashAmount", required = false)
    private double advanceClosingCashAmount;

    /** Сумма возвратов предоплат, произведенных наличными*/
    @Element(name = "AdvanceReturnCashAmount", required = false)
    private double advanceReturnCashAmount;

    /** Сумма кредитов, произведенных наличными*/
    @Element(name = "CreditCashAmount", required = false)
    private double creditCashAmount;

    /** Сумма закрытых кредитов, произведенных наличными*/
    @Element(name = "CreditClosingCashAmount", required = false)
    private double creditClosingCashAmount;

    /** Сумма возвратов кредитов, произведенных наличными*/
    @Element(name = "CreditReturnCashAmount", required = false)
    private double creditReturnCashAmount;

    /** Общая сумма чеков продажи, произведеных в безналичной форме*/
    @Element(name = "SellCashlessAmount", required = false)
    private double sellCashlessAmount;

    /** Общая сумма чеков покупки, произведеных в безналичной форме*/
    @Element(name = "BuyCashlessAmount", required = false)
    private double buyCashlessAmount;

    /** Общая сумма чеков возврата продажи, произведеных в безналичной форме*/
    @Element(name = "SellReturnCashlessAmount", required = false)
    private double sellReturnCashlessAmount;

    /** Общая сумма чеков возврата покупки, произведеных в безналичной форме*/
    @Element(name = "BuyReturnCashlessAmount", required = false)
    private double buyReturnCashlessAmount;

    /** Сумма предоплаты, произведенных в безналичной форме*/
    @Element(name = "AdvanceCashlessAmount", required = false)
    private double advanceCashlessAmount;

    /** Сумма закрытых чеков предоплаты, произведенных в безналичной форме*/
    @Element(name = "AdvanceClosingCashlessAmount", required = false)
    private double advanceClosingCashlessAmount;

    /** Сумма возвратов предоплат, произведенных в безналичной форме*/
    @Element(name = "AdvanceReturnCashlessAmount", required = false)
    private double advanceReturnCashlessAmount;

    /** Сумма кредитов, произведенных в безналичной форме*/
    @Element(name = "CreditCashlessAmount", required = false)
    private double creditCashlessAmount;

    /** Сумма закрытых чеков кредитов, произведенных в безналичной форме*/
    @Element(name = "CreditClosingCashlessAmount", required = false)
    private double creditClosingCashlessAmount;

    /** Сумма возвратов кредитов, произведенных в безналичной форме*/
    @Element(name = "CreditReturnCashlessAmount", required = false)
    private double creditReturnCashlessAmount;

    /**
     * An instance created with new and never filled returns 0.0 here, as every getter does.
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

    /**
     * Closed-advance total; its cash and cashless parts come from AdvanceClosingCashAmount and
     * AdvanceClosingCashlessAmount and are not derived from it.
     */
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
     * With AdvanceReturnAmount 40 and AdvanceReturnCashAmount 25 sent, this gives 40, and
     * getAdvanceReturnCashlessAmount gives 0.0 unless its own element is present.
     */
    public double getAdvanceReturnAmount() {
        return advanceReturnAmount;
    }

    public double getAdvanceReturnCashAmount() {
        return advanceReturnCashAmount;
    }

    public double getAdvanceReturnCashlessAmount() {
        return advanceReturnCashlessAmount;
    }

    /**
     * Returns the stored double from BuyAmount without rounding, as all getters here do.
     */
    public double getBuyAmount() {
        return buyAmount;
    }

    public double getBuyCashAmount() {
        return buyCashAmount;
    }

    /**
     * The cashless part of buys comes only from BuyCashlessAmount; it is not BuyAmount minus
     * BuyCashAmount.
     */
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

    /**
     * Credit total; the closing and return totals are separate elements, so none of the three is
     * computed from the others.
     */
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

    /**
     * Cash part of closed credit, read from CreditClosingCashAmount; it is 0.0 when that element
     * is absent, even if CreditClosingAmount is present.
     */
    public double getCreditClosingCashAmount() {
        return creditClosingCashAmount;
    }

    public double getCreditClosingCashlessAmount() {
        return creditClosingCashlessAmount;
    }

    /**
     * Returns 0.0 both for an explicit zero and for an omitted CreditReturnAmount, which this
     * object cannot tell apart.
     */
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
     * A response with <SellAmount>1000</SellAmount> and <SellCashAmount>700</SellCashAmount> gives
     * 1000 here and 700 from getSellCashAmount, while getSellCashlessAmount stays at 0.0.
     */
    public double getSellAmount() {
        return sellAmount;
    }

    public double getSellCashAmount() {
        return sellCashAmount;
    }

    public double getSellCashlessAmount() {
        return sellCashlessAmount;
    }

    /**
     * The sell-return total from SellReturnAmount, independent of SellReturnCashAmount and
     * SellReturnCashlessAmount.
     */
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
     * Each setter assigns one field with no validation, so negative, NaN or mutually inconsistent
     * values are stored as given.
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

    /**
     * Updating the buy total leaves BuyCashAmount and BuyCashlessAmount at their previous values;
     * a caller that changes one must set the others to keep them in step.
     */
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

    /**
     * Assigns the credit total only; the closing and return figures are set through their own
     * setters.
     */
    public void setCreditAmount(double creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setCreditCashAmount(double creditCashAmount) {
        this.creditCashAmount = creditCashAmount;
    }

    public void setCreditCashlessAmount(double creditCashlessAmount) {
        this.creditCashlessAmount = creditCashlessAmount;
    }

    /**
     * Replaces the closed-credit total; its cash and cashless fields keep their values.
     */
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
     * Accepts the value as given with no sign check, so the stored sign is whatever the caller
     * passes.
     */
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
     * The framework reads the field when writing XML, so a value set here is what would appear in
     * the SellAmount element of any output.
     */
    public void setSellAmount(double sellAmount) {
        this.sellAmount = sellAmount;
    }

    public void setSellCashAmount(double sellCashAmount) {
        this.sellCashAmount = sellCashAmount;
    }

    /**
     * Overwrites the parsed cashless part; SellAmount is not adjusted.
     */
    public void setSellCashlessAmount(double sellCashlessAmount) {
        this.sellCashlessAmount = sellCashlessAmount;
    }

    public void setSellReturnAmount(double sellReturnAmount) {
        this.sellReturnAmount = sellReturnAmount;
    }

    public void setSellReturnCashAmount(double sellReturnCashAmount) {
        this.sellReturnCashAmount = sellReturnCashAmount;
    }

    /**
     * Like the rest, it touches only its own field, so the order in which the setters are called
     * does not matter.
     */
    public void setSellReturnCashlessAmount(double sellReturnCashlessAmount) {
        this.sellReturnCashlessAmount = sellReturnCashlessAmount;
    }

}

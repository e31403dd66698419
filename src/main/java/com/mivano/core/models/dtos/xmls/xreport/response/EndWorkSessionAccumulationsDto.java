/*
 * Carries the running totals of an EndWorkSessionAccumulations element, unmarshalled by the Simple
 * XML framework. The totals come in sell, buy, sell return, buy return, advance, advance closing,
 * advance return, credit, credit closing and credit return groups. Each of these totals also has a
 * cash field and a cashless field, while the two counts stand alone. The framework fills the
 * annotated fields directly by element name, so the accessors below only read or replace values
 * after parsing. Nothing links the fields: a total is not recomputed from its parts, and each
 * setter stores its argument as given.
 */
package com.mivano.core.models.dtos.xmls.xreport.response;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false makes the parser skip elements this class does not map, and every field has
 * required = false, so an absent element leaves the field at its 0.0 initializer. For example, a
 * response holding only <SellAmount>150.5</SellAmount> gives 150.5 from getSellAmount() and 0.0
 * from every other getter.
 */
@Root(name = "EndWorkSessionAccumulations", strict = false)
public class EndWorkSessionAccumulationsDto implements Serializable {
    /** Общая сумма чеков продажи*/
    @Element(name = "SellAmount", required = false)
    private double sellAmount = 0.0;

    /** Общая сумма чеков покупки*/
    @Element(name = "BuyAmount", required = false)
    private double buyAmount = 0.0;

    /** Общая сумма чеков возврата продажи*/
    @Element(name = "SellReturnAmount", required = false)
    private double sellReturnAmount = 0.0;

    /** Общая сумма чеков возврата покупки*/
    @Element(name = "BuyReturnAmount", required = false)
    private double buyReturnAmount = 0.0;

    /** Общая сумма чеков предоплаты*/
    @Element(name = "AdvanceAmount", required = false)
    private double advanceAmount = 0.0;

    /** Количество закрытых чеков предоплаты*/
    @Element(name = "AdvanceClosingCount", required = false)
    private double advanceClosingCount = 0.0;

    /** Сумма закрытых чеков предоплаты*/
    @Element(name = "AdvanceClosingAmount", required = false)
    private double advanceClosingAmount = 0.0;

    /** Количество чеков кредитования*/
    @Element(name = "CreditCount", required = false)
    private double creditCount = 0.0;

    /** Общая сумма чеков кредитования*/
    @Element(name = "CreditAmount", required = false)
    private double creditAmount = 0.0;

    /** Сумма закрытых чеков кредитования */
    @Element(name = "CreditClosingAmount", required = false)
    private double creditClosingAmount = 0.0;

    /** Сумма возвратов кредитов */
    @Element(name = "CreditReturnAmount", required = false)
    private double creditReturnAmount = 0.0;

    /** Общая сумма чеков продажи, произведеных наличными*/
    @Element(name = "SellCashAmount", required = false)
    private double sellCashAmount = 0.0;

    /** Общая сумма чеков покупки, произведеных наличными*/
    @Element(name = "BuyCashAmount", required = false)
    private double buyCashAmount = 0.0;

    /** Общая сумма чеков возврата продажи, произведеных наличными*/
    @Element(name = "SellReturnCashAmount", required = false)
    private double sellReturnCashAmount = 0.0;

    /** Общая сумма чеков возврата покупки, произведеных наличными*/
    @Element(name = "BuyReturnCashAmount", required = false)
    private double buyReturnCashAmount = 0.0;

    /** Общая сумма возврата предоплат*/
    @Element(name = "AdvanceReturnAmount", required = false)
    private double advanceReturnAmount = 0.0;

    /** Общая сумма чеков предоплаты, произведенных наличными*/
    @Element(name = "AdvanceCashAmount", required = false)
    private double advanceCashAmount = 0.0;

    /** Сумма закрытых чеков предоплаты, произведенных наличными*/
    @Element(name = "AdvanceClosingCashAmount", required = false)
    private double advanceClosingCashAmount = 0.0;

    /** Сумма возвратов предоплат, произведенных наличными*/
    @Element(name = "AdvanceReturnCashAmount", required = false)
    private double advanceReturnCashAmount = 0.0;

    /** Сумма кредитов, произведенных наличными*/
    @Element(name = "CreditCashAmount", required = false)
    private double creditCashAmount = 0.0;

    /** Сумма закрытых кредитов, произведенных наличными*/
    @Element(name = "CreditClosingCashAmount", required = false)
    private double creditClosingCashAmount = 0.0;

    /** Сумма возвратов кредитов, произведенных наличными*/
    @Element(name = "CreditReturnCashAmount", required = false)
    private double creditReturnCashAmount = 0.0;

    /** Общая сумма чеков продажи, произведеных в безналичной форме*/
    @Element(name = "SellCashlessAmount", required = false)
    private double sellCashlessAmount = 0.0;

    /** Общая сумма чеков покупки, произведеных в безналичной форме*/
    @Element(name = "BuyCashlessAmount", required = false)
    private double buyCashlessAmount = 0.0;

    /** Общая сумма чеков возврата продажи, произведеных в безналичной форме*/
    @Element(name = "SellReturnCashlessAmount", required = false)
    private double sellReturnCashlessAmount = 0.0;

    /** Общая сумма чеков возврата покупки, произведеных в безналичной форме*/
    @Element(name = "BuyReturnCashlessAmount", required = false)
    private double buyReturnCashlessAmount = 0.0;

    /** Сумма предоплаты, произведенных в безналичной форме*/
    @Element(name = "AdvanceCashlessAmount", required = false)
    private double advanceCashlessAmount = 0.0;

    /** Сумма закрытых чеков предоплаты, произведенных в безналичной форме*/
    @Element(name = "AdvanceClosingCashlessAmount", required = false)
    private double advanceClosingCashlessAmount = 0.0;

    /** Сумма возвратов предоплат, произведенных в безналичной форме*/
    @Element(name = "AdvanceReturnCashlessAmount", required = false)
    private double advanceReturnCashlessAmount = 0.0;

    /** Сумма кредитов, произведенных в безналичной форме*/
    @Element(name = "CreditCashlessAmount", required = false)
    private double creditCashlessAmount = 0.0;

    /** Сумма закрытых чеков кредитов, произведенных в безналичной форме*/
    @Element(name = "CreditClosingCashlessAmount", required = false)
    private double creditClosingCashlessAmount = 0.0;

    /** Сумма возвратов кредитов, произведенных в безналичной форме*/
    @Element(name = "CreditReturnCashlessAmount", required = false)
    private double creditReturnCashlessAmount = 0.0;

    /**
     * Advance total from its own AdvanceAmount element, not the sum of its cash and cashless
     * parts. With AdvanceAmount 100, AdvanceCashAmount 60 and AdvanceCashlessAmount 30, this still
     * returns 100.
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
     * A count of closed advance receipts held as a double like the amounts; a cast such as (long)
     * getAdvanceClosingCount() turns 4.0 into 4.
     */
    public double getAdvanceClosingCount() {
        return advanceClosingCount;
    }

    /**
     * Returns the AdvanceReturnAmount element as parsed, or 0.0 when the response omitted it; the
     * next two getters read its cash and cashless parts from their own elements.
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
     * Buy totals use the same layout as sell: one total plus cash and cashless parts, each read
     * from a separate element.
     */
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

    /**
     * The cash part of buy returns, read from BuyReturnCashAmount. It is independent of
     * BuyReturnAmount, which may be present while this element is absent and this getter returns
     * 0.0.
     */
    public double getBuyReturnCashAmount() {
        return buyReturnCashAmount;
    }

    public double getBuyReturnCashlessAmount() {
        return buyReturnCashlessAmount;
    }

    /**
     * Credit figures come as three families (credit, credit closing and credit return), each a
     * total with cash and cashless parts; this returns the plain credit total.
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

    public double getCreditClosingCashAmount() {
        return creditClosingCashAmount;
    }

    public double getCreditClosingCashlessAmount() {
        return creditClosingCashlessAmount;
    }

    /**
     * Like getAdvanceClosingCount, a count carried as a double; no cash or cashless field is
     * paired with it.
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
     * Returns 0.0 both when the response sent zero and when it omitted SellAmount, so callers
     * cannot tell the two cases apart from this value alone.
     */
    public double getSellAmount() {
        return sellAmount;
    }

    /**
     * With SellAmount 150.5 and only SellCashAmount 100 sent, this returns 100 and
     * getSellCashlessAmount returns 0.0, because no remainder is derived.
     */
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
     * Each setter replaces a single field and leaves the related cash and cashless fields as they
     * are. Setting 200 here after parsing 60 cash and 30 cashless keeps those two at 60 and 30.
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
     * Accepts any double, including fractions or negatives, with no rounding or range check.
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

    /**
     * The framework does not call this setter when parsing. When writing XML it reads the field,
     * so a value set here is what any serialized output carries in its BuyAmount element.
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

    /**
     * Changing the buy-return total does not touch BuyReturnCashAmount or BuyReturnCashlessAmount,
     * which keep whatever was parsed or set before.
     */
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
     * Stores the credit total only; keeping it in step with setCreditCashAmount and
     * setCreditCashlessAmount is left to the caller.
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
     * Stored as a double, so an int argument widens exactly; for example, 7 becomes 7.0.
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
     * Overwrites the parsed value; after this call the SellAmount from the response can no longer
     * be read from this object.
     */
    public void setSellAmount(double sellAmount) {
        this.sellAmount = sellAmount;
    }

    /**
     * Changing the cash part does not adjust SellAmount or SellCashlessAmount.
     */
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

    /**
     * Like every other setter here, it only assigns its one field and has no other effect.
     */
    public void setSellReturnCashlessAmount(double sellReturnCashlessAmount) {
        this.sellReturnCashlessAmount = sellReturnCashlessAmount;
    }

}

/*
 * Maps the SectionsTotal XML element. It has the same ten count-and-amount pairs as
 * SectionViewDto, but no name, and every count is long instead of int. All elements are optional,
 * and unknown ones are skipped on read. Unlike the other types here, it does not implement
 * Serializable, so writing an instance with ObjectOutputStream throws NotSerializableException.
 */
package com.mivano.core.models.dtos.xmls.xreport.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SectionsTotal", strict = false)
public class SectionsTotalDto {

    /**
     * Counts are long, so a value above 2,147,483,647 (the int limit of the SectionViewDto counts)
     * still fits. Adding int counts into these fields widens them without loss.
     */
    @Element(name = "SellCount", required = false)
    private long sellCount;

    /**
     * Amounts are double, as elsewhere. A missing element leaves 0.0.
     */
    @Element(name = "SellAmount", required = false)
    private double sellAmount;

    @Element(name = "BuyCount", required = false)
    private long buyCount;

    @Element(name = "BuyAmount", required = false)
    private double buyAmount;

    /**
     * The sell and buy return pairs follow the forward pairs, in the same order as in
     * SectionViewDto.
     */
    @Element(name = "SellReturnCount", required = false)
    private long sellReturnCount;

    @Element(name = "SellReturnAmount", required = false)
    private double sellReturnAmount;

    @Element(name = "BuyReturnCount", required = false)
    private long buyReturnCount;

    @Element(name = "BuyReturnAmount", required = false)
    private double buyReturnAmount;




    /**
     * Advance group: opening, closing and return pairs.
     */
    @Element(name = "AdvanceCount", required = false)
    private long advanceCount;

    @Element(name = "AdvanceAmount", required = false)
    private double advanceAmount;

    @Element(name = "AdvanceClosingCount", required = false)
    private long advanceClosingCount;

    @Element(name = "AdvanceClosingAmount", required = false)
    private double advanceClosingAmount;

    @Element(name = "AdvanceReturnCount", required = false)
    private long advanceReturnCount;

    @Element(name = "AdvanceReturnAmount", required = false)
    private double advanceReturnAmount;



    /**
     * Credit group, laid out like the advance group.
     */
    @Element(name = "CreditCount", required = false)
    private long creditCount;

    @Element(name = "CreditAmount", required = false)
    private double creditAmount;

    @Element(name = "CreditClosingCount", required = false)
    private long creditClosingCount;

    @Element(name = "CreditClosingAmount", required = false)
    private double creditClosingAmount;

    @Element(name = "CreditReturnCount", required = false)
    private long creditReturnCount;

    @Element(name = "CreditReturnAmount", required = false)
    private double creditReturnAmount;

    /**
     * The only constructor. All counters start at Java's default 0, and there is no name-taking
     * variant as in SectionViewDto.
     */
    public SectionsTotalDto() {
    }

    /**
     * Getters and setters pass values through as given. Nothing here sums sections or checks
     * ranges.
     */
    public double getAdvanceAmount() {
        return advanceAmount;
    }

    public double getAdvanceClosingAmount() {
        return advanceClosingAmount;
    }

    /**
     * Count getters return long. Assigning one to an int needs a cast, which drops the high bits
     * for values past 2,147,483,647.
     */
    public long getAdvanceClosingCount() {
        return advanceClosingCount;
    }

    public long getAdvanceCount() {
        return advanceCount;
    }

    public double getAdvanceReturnAmount() {
        return advanceReturnAmount;
    }

    public long getAdvanceReturnCount() {
        return advanceReturnCount;
    }

    public double getBuyAmount() {
        return buyAmount;
    }

    public long getBuyCount() {
        return buyCount;
    }

    public double getBuyReturnAmount() {
        return buyReturnAmount;
    }

    public long getBuyReturnCount() {
        return buyReturnCount;
    }

    public double getCreditAmount() {
        return creditAmount;
    }

    public double getCreditClosingAmount() {
        return creditClosingAmount;
    }

    public long getCreditClosingCount() {
        return creditClosingCount;
    }

    public long getCreditCount() {
        return creditCount;
    }

    public double getCreditReturnAmount() {
        return creditReturnAmount;
    }

    public long getCreditReturnCount() {
        return creditReturnCount;
    }

    public double getSellAmount() {
        return sellAmount;
    }

    public long getSellCount() {
        return sellCount;
    }

    public double getSellReturnAmount() {
        return sellReturnAmount;
    }

    public long getSellReturnCount() {
        return sellReturnCount;
    }

    /**
     * Amount setters accept any double, including negative values and NaN.
     */
    public void setAdvanceAmount(double advanceAmount) {
        this.advanceAmount = advanceAmount;
    }

    public void setAdvanceClosingAmount(double advanceClosingAmount) {
        this.advanceClosingAmount = advanceClosingAmount;
    }

    /**
     * Count setters take long, so an int from a SectionViewDto getter can be passed directly.
     */
    public void setAdvanceClosingCount(long advanceClosingCount) {
        this.advanceClosingCount = advanceClosingCount;
    }

    public void setAdvanceCount(long advanceCount) {
        this.advanceCount = advanceCount;
    }

    public void setAdvanceReturnAmount(double advanceReturnAmount) {
        this.advanceReturnAmount = advanceReturnAmount;
    }

    public void setAdvanceReturnCount(long advanceReturnCount) {
        this.advanceReturnCount = advanceReturnCount;
    }

    public void setBuyAmount(double buyAmount) {
        this.buyAmount = buyAmount;
    }

    public void setBuyCount(long buyCount) {
        this.buyCount = buyCount;
    }

    public void setBuyReturnAmount(double buyReturnAmount) {
        this.buyReturnAmount = buyReturnAmount;
    }

    public void setBuyReturnCount(long buyReturnCount) {
        this.buyReturnCount = buyReturnCount;
    }

    public void setCreditAmount(double creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setCreditClosingAmount(double creditClosingAmount) {
        this.creditClosingAmount = creditClosingAmount;
    }

    public void setCreditClosingCount(long creditClosingCount) {
        this.creditClosingCount = creditClosingCount;
    }

    public void setCreditCount(long creditCount) {
        this.creditCount = creditCount;
    }

    public void setCreditReturnAmount(double creditReturnAmount) {
        this.creditReturnAmount = creditReturnAmount;
    }

    public void setCreditReturnCount(long creditReturnCount) {
        this.creditReturnCount = creditReturnCount;
    }

    public void setSellAmount(double sellAmount) {
        this.sellAmount = sellAmount;
    }

    public void setSellCount(long sellCount) {
        this.sellCount = sellCount;
    }

    public void setSellReturnAmount(double sellReturnAmount) {
        this.sellReturnAmount = sellReturnAmount;
    }

    public void setSellReturnCount(long sellReturnCount) {
        this.sellReturnCount = sellReturnCount;
    }
}

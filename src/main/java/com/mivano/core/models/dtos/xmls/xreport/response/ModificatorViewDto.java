package com.mivano.core.models.dtos.xmls.xreport.response;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One row of modificator totals in the X-report response. Because strict is false, parsing skips
 * XML elements that have no matching field instead of failing.
 */
@Root(name = "ModificatorView", strict = false)
public class ModificatorViewDto implements Serializable {

    /**
     * reportId and id have no Simple XML annotation. They are neither read from nor written to the
     * XML, and they stay 0 until set in code.
     */
    private int reportId;

    private int id;


    /**
     * Every element is optional. When one is absent, Type stays null and the counts and amounts
     * stay 0, so a 0 cannot tell a missing element from a real zero.
     */
    @Element(name = "Type", required = false)
    private String Type; //Наименование типа модификатора

    @Element(name = "SellCount", required = false)
    private int SellCount; //Количество зарегистрированных процедур продажи с использованием данного модификатора.

    /**
     * Amounts are doubles, so sums of fractional values carry binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    @Element(name = "SellAmount", required = false)
    private double SellAmount; //Общая сумма всех процедур продажи с использованием данного модификатора.

    @Element(name = "BuyCount", required = false)
    private int BuyCount; //Количество зарегистрированных процедур покупки с использованием данного модификатора.

    @Element(name = "BuyAmount", required = false)
    private double BuyAmount; //Общая сумма всех процедур покупки с использованием данного модификатора.

    @Element(name = "SellReturnCount", required = false)
    private int SellReturnCount; //Количество зарегистрированных возвратов продажи с использованием данного модификатора.

    @Element(name = "SellReturnAmount", required = false)
    private double SellReturnAmount; //Общая сумма всех возвратов продажи с использованием данного модификатора.

    @Element(name = "BuyReturnCount", required = false)
    private int BuyReturnCount; //Количество зарегистрированных возвратов покупки с использованием данного модификатора.

    @Element(name = "BuyReturnAmount", required = false)
    private double BuyReturnAmount; //Общая сумма всех возвратов покупки с использованием данного модификатора.

    public double getBuyAmount() {
        return BuyAmount;
    }

    public int getBuyCount() {
        return BuyCount;
    }

    public double getBuyReturnAmount() {
        return BuyReturnAmount;
    }

    public int getBuyReturnCount() {
        return BuyReturnCount;
    }

    public int getId() {
        return id;
    }

    public int getReportId() {
        return reportId;
    }

    public double getSellAmount() {
        return SellAmount;
    }

    public int getSellCount() {
        return SellCount;
    }

    public double getSellReturnAmount() {
        return SellReturnAmount;
    }

    public int getSellReturnCount() {
        return SellReturnCount;
    }

    public String getType() {
        return Type;
    }

    public void setBuyAmount(double buyAmount) {
        BuyAmount = buyAmount;
    }

    public void setBuyCount(int buyCount) {
        BuyCount = buyCount;
    }

    public void setBuyReturnAmount(double buyReturnAmount) {
        BuyReturnAmount = buyReturnAmount;
    }

    public void setBuyReturnCount(int buyReturnCount) {
        BuyReturnCount = buyReturnCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public void setSellAmount(double sellAmount) {
        SellAmount = sellAmount;
    }

    public void setSellCount(int sellCount) {
        SellCount = sellCount;
    }

    public void setSellReturnAmount(double sellReturnAmount) {
        SellReturnAmount = sellReturnAmount;
    }

    public void setSellReturnCount(int sellReturnCount) {
        SellReturnCount = sellReturnCount;
    }

    public void setType(String type) {
        Type = type;
    }
}

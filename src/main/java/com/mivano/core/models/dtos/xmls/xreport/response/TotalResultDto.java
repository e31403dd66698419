/*
 * Holds the overall sell, buy and return counts and amounts of a report as one TotalResult
 * element. An id and a report id are also kept on the object but not in the XML. Each element is
 * optional and starts at zero, so a missing one reads as 0.
 */
package com.mivano.core.models.dtos.xmls.xreport.response;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Умумий operation лар сақланувчи модел
 * <p>
 * <r:TotalResult>
 * <r:SellCount>10</r:SellCount>
 * <r:SellAmount>2920.50</r:SellAmount>
 * <r:BuyCount>0</r:BuyCount>
 * <r:BuyAmount>0.00</r:BuyAmount>
 * <r:SellReturnCount>0</r:SellReturnCount>
 * <r:SellReturnAmount>0.00</r:SellReturnAmount>
 * <r:BuyReturnCount>0</r:BuyReturnCount>
 * <r:BuyReturnAmount>0.00</r:BuyReturnAmount>
 * </r:TotalResult>
 */

@Root(name = "TotalResult", strict = false)
public class TotalResultDto implements Serializable {
    /**
     * Neither id nor reportId is annotated, so both stay out of the XML and can only be set
     * through their setters.
     */
    private int id;
    private int reportId = 0;
    /**
     * Counts are ints and amounts are doubles. A count such as "10.0" would fail to parse as an
     * int.
     */
    @Element(name = "SellCount", required = false)
    private int sellCount = 0;
    /**
     * An input such as "2920.50" is read as the double 2920.5. Writing it back gives "2920.5",
     * because the trailing zero is lost.
     */
    @Element(name = "SellAmount", required = false)
    private double sellAmount = 0;
    @Element(name = "BuyCount", required = false)
    private int buyCount = 0;
    @Element(name = "BuyAmount", required = false)
    private double buyAmount = 0;
    @Element(name = "SellReturnCount", required = false)
    private int sellReturnCount = 0;
    @Element(name = "SellReturnAmount", required = false)
    private double sellReturnAmount = 0;
    @Element(name = "BuyReturnCount", required = false)
    private int buyReturnCount = 0;
    @Element(name = "BuyReturnAmount", required = false)
    private double buyReturnAmount = 0;

    /**
     * The getters return fields unchanged and never null, because the fields are primitives.
     */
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

    public int getId() {
        return id;
    }

    public int getReportId() {
        return reportId;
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

    /**
     * The setters do no checks. Negative counts and amounts are stored and written as given.
     */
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

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Starts at 0 until this setter is called, since the value never comes from XML.
     */
    public void setReportId(int reportId) {
        this.reportId = reportId;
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


}

/*
 * Holds the annulled-receipt figures from one report response, filled by the Simple XML framework
 * from an AnnulledOperations element. The framework writes each annotated field directly from the
 * child element of the same name, so the getters and setters are not on that path and only read or
 * replace values afterwards. Every element is optional: one absent from the XML leaves its field
 * at the zero initializer, and values are stored as parsed with no checks between them.
 */
package com.mivano.core.models.dtos.xmls.xreport.response;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict = false the parser skips child elements that no field maps. For example,
 * <AnnulledOperations><TotalCount>3</TotalCount><Other>1</Other></AnnulledOperations> yields
 * TotalCount 3 and every other field 0, and Other is dropped.
 */
@Root(name = "AnnulledOperations", strict = false)
public class AnnulledOperationsDto implements Serializable {
    /** Общее количество аннулированных чеков.*/
    @Element(name = "TotalCount", required = false)
    private int TotalCount = 0;

    /** Количество аннулированных чеков покупок.*/
    @Element(name = "BuyCount", required = false)
    private int BuyCount = 0;

    /** Сумма аннулированных чеков покупок */
    @Element(name = "BuyAmount", required = false)
    private double BuyAmount = 0.00;

    /** Количество аннулированных чеков возврата продаж.*/
    @Element(name = "SellReturnCount", required = false)
    private double SellReturnCount = 0.00;

    /** Сумма аннулированных чеков возврата продаж.*/
    @Element(name = "SellReturnAmount", required = false)
    private double SellReturnAmount = 0.00;

    /** Количество аннулированных чеков возврата покупок.*/
    @Element(name = "BuyReturnCount", required = false)
    private int BuyReturnCount = 0;

    /** Сумма аннулированных чеков возврата покупок.*/
    @Element(name = "BuyReturnAmount", required = false)
    private double BuyReturnAmount = 0.00;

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

    public double getSellReturnAmount() {
        return SellReturnAmount;
    }

    public double getSellReturnCount() {
        return SellReturnCount;
    }

    /**
     * Returns the TotalCount element as read; it is not computed from the per-type counts, so it
     * need not equal their sum.
     */
    public int getTotalCount() {
        return TotalCount;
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

    public void setSellReturnAmount(double sellReturnAmount) {
        SellReturnAmount = sellReturnAmount;
    }

    public void setSellReturnCount(double sellReturnCount) {
        SellReturnCount = sellReturnCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

}

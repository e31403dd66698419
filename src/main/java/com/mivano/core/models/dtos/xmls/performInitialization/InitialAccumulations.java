/*
 * Holds four running totals (buy, buy return, sell and sell return amounts) as parsed from an
 * InitialAccumulations element. The values stay strings, so no rounding or number parsing happens
 * here and callers convert them as needed.
 */
package com.mivano.core.models.dtos.xmls.performInitialization;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "InitialAccumulations", strict = false)
public class InitialAccumulations implements Serializable {

    /**
     * Simple XML maps by the annotation names, so the capitalized field names do not affect
     * parsing. A missing element leaves null.
     */
    @Element(name = "BuyAmount", required = false) private String BuyAmount;
    @Element(name = "BuyReturnAmount", required = false) private String BuyReturnAmount;
    @Element(name = "SellAmount", required = false) private String SellAmount;
    @Element(name = "SellReturnAmount", required = false) private String SellReturnAmount;

    public String getBuyAmount() { return BuyAmount; }
    public String getBuyReturnAmount() { return BuyReturnAmount; }
    public String getSellAmount() { return SellAmount; }
    public String getSellReturnAmount() { return SellReturnAmount; }

    public void setBuyAmount(String buyAmount) { BuyAmount = buyAmount; }
    public void setBuyReturnAmount(String buyReturnAmount) { BuyReturnAmount = buyReturnAmount; }
    public void setSellAmount(String sellAmount) { SellAmount = sellAmount; }
    public void setSellReturnAmount(String sellReturnAmount) { SellReturnAmount = sellReturnAmount; }
}

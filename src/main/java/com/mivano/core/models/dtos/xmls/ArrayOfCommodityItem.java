/*
 * Maps a Commodities XML element to a list of commodity items, and ignores unknown content because
 * strict is false.
 */
package com.mivano.core.models.dtos.xmls;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="Commodities",strict = false)
public class
ArrayOfCommodityItem {

    @ElementList(name="Commodity")
    public List<CommodityItemDto> commodityItem;

    /**
     * Creates an empty list on first access so callers can add items without a null check. The
     * field is public, so direct reads can still see null.
     */
    public List<CommodityItemDto> getCommodityItem() {
        if (commodityItem == null) {
            commodityItem = new ArrayList<>();
        }
        return this.commodityItem;
    }
}

/*
 * Wraps the list of commodity items that an itemized request writes under a Commodities element.
 */
package app.fiscal.request;

import com.mivano.core.models.dtos.xmls.CommodityItemDto;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * <p>Describes the commodities/goods for the operation</p>
 */
@Root(name = "Commodities")
public class Commodities {

    /**
     * Inline means no extra list wrapper is written, so the items sit directly inside Commodities.
     */
    @ElementList(inline = true, name = "Commodity")
    public List<CommodityItemDto> commodityItem;
}

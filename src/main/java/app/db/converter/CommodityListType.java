/*
 * Holds the generic Type List<CommodityItemDto> as a reusable TypeToken subclass, for Gson
 * decoding.
 */
package app.db.converter;
import com.google.gson.reflect.TypeToken;

import com.mivano.core.models.dtos.xmls.CommodityItemDto;


import java.util.List;

public final class CommodityListType extends TypeToken<List<CommodityItemDto>> {
}

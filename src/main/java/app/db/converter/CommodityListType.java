package app.db.converter;

import com.mivano.core.models.dtos.xmls.CommodityItemDto;

import e.e.d.c0.a;

import java.util.List;

/**
 * Carries List<CommodityItemDto>. fromJsonCommodityItemDtos builds an anonymous token of the same
 * type instead.
 */
public final class CommodityListType extends a<List<CommodityItemDto>> {
}

package app.db.converter;

import com.mivano.core.models.dtos.xmls.xreport.response.SectionViewDto;

import e.e.d.c0.a;

import java.util.List;

/**
 * Fixes List<SectionViewDto> in the superclass signature. JsonConverter reads its b field in
 * fromJsonSectionViews.
 */
public final class SectionViewListType extends a<List<SectionViewDto>> {
}

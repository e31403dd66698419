package app.db.converter;

import com.mivano.core.models.dtos.xmls.xreport.response.TaxViewDto;

import e.e.d.c0.a;

import java.util.List;

/**
 * Fixes List<TaxViewDto> in the superclass signature. JsonConverter reads its b field in
 * fromJsonTaxViews.
 */
public final class TaxViewListType extends a<List<TaxViewDto>> {
}

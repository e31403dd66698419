package app.db.converter;

import com.mivano.core.models.dtos.xmls.xreport.response.OperationViewDto;

import e.e.d.c0.a;

import java.util.List;

/**
 * Fixes List<OperationViewDto> in the superclass signature. JsonConverter reads its b field in
 * fromJsonOperationViews.
 */
public final class OperationViewListType extends a<List<OperationViewDto>> {
}

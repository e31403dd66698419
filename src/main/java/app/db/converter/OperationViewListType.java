/*
 * Holds List<OperationViewDto> as a Type; JsonConverter.fromJsonOperationViews decodes with it.
 */
package app.db.converter;
import com.google.gson.reflect.TypeToken;

import com.mivano.core.models.dtos.xmls.xreport.response.OperationViewDto;


import java.util.List;

public final class OperationViewListType extends TypeToken<List<OperationViewDto>> {
}

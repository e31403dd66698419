/*
 * Holds List<TaxViewDto> for JsonConverter.fromJsonTaxViews, keeping the element type past
 * erasure.
 */
package app.db.converter;
import com.google.gson.reflect.TypeToken;

import com.mivano.core.models.dtos.xmls.xreport.response.TaxViewDto;


import java.util.List;

public final class TaxViewListType extends TypeToken<List<TaxViewDto>> {
}

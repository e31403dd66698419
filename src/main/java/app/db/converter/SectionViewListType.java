/*
 * Holds List<SectionViewDto>; JsonConverter.fromJsonSectionViews uses its Type for decoding.
 */
package app.db.converter;
import com.google.gson.reflect.TypeToken;

import com.mivano.core.models.dtos.xmls.xreport.response.SectionViewDto;


import java.util.List;

public final class SectionViewListType extends TypeToken<List<SectionViewDto>> {
}

/*
 * Holds the generic Type List<ServiceOperationView>, keeping the element type available at runtime
 * for Gson.
 */
package app.db.converter;
import com.google.gson.reflect.TypeToken;

import com.mivano.core.models.dtos.xmls.xreport.response.ServiceOperationView;


import java.util.List;

public final class ServiceOperationViewListType extends TypeToken<List<ServiceOperationView>> {
}

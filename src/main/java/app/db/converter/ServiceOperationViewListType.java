package app.db.converter;

import com.mivano.core.models.dtos.xmls.xreport.response.ServiceOperationView;

import e.e.d.c0.a;

import java.util.List;

/**
 * Declaring the subclass keeps List<ServiceOperationView> in its superclass signature, readable at
 * runtime.
 */
public final class ServiceOperationViewListType extends a<List<ServiceOperationView>> {
}

/*
 * Groups service-operation rows under one ServiceOperations XML element, written inline with no
 * wrapper element around the list. A new instance already holds two zeroed rows, one labelled with
 * the deposit description and one with the withdrawal description. Callers can read or fill these
 * rows through the getter.
 */
package com.mivano.core.models.dtos.xmls.xreport.response;

import com.mivano.core.models.enums.MoneyPlacementType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "ServiceOperations", strict = false)
public class ServiceOperations implements Serializable {

    /**
     * The initializer calls build(), so even an instance that is never filled has both rows.
     */
    @ElementList(inline = true, name = "ServiceOperationView", required = false)
    private List<ServiceOperationView> serviceOperationViews = build();

    /**
     * Returns a new, mutable list on each call, so instances never share row objects. Each row is
     * made with the one-argument constructor, giving counts and amount of zero.
     */
    private List<ServiceOperationView> build(){
        List<ServiceOperationView> serviceOperationViews = new ArrayList<>();
        serviceOperationViews.add(new ServiceOperationView(MoneyPlacementType.DEPOSIT.getDescription()));
        serviceOperationViews.add(new ServiceOperationView(MoneyPlacementType.WITHDRAWAL.getDescription()));

        return serviceOperationViews;
    }

    public List<ServiceOperationView> getServiceOperationViews() {
        // If a caller passed null to the setter, the two default rows are rebuilt here rather than
        // returning null.
        if(this.serviceOperationViews == null) serviceOperationViews = build();
        return serviceOperationViews;
    }

    public void setServiceOperationViews(List<ServiceOperationView> serviceOperationViews) {
        this.serviceOperationViews = serviceOperationViews;
    }
}

/*
 * Holds the MoneyPlacementOperationView entries of the MoneyPlacementOperations XML element,
 * written inline as repeated children with no wrapper element.
 */
package com.mivano.core.models.dtos.xmls.xreport.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "MoneyPlacementOperations", strict = false)
public class MoneyPlacementOperationsDto implements Serializable {

    @ElementList(required = false, inline = true, name = "MoneyPlacementOperationView")
    private List<MoneyPlacementOperationViewDto> moneyPlacementOperationViews;

    /**
     * Starts with an empty list, so callers can add entries at once. The setter can still replace
     * it, including with null.
     */
    public MoneyPlacementOperationsDto() {
        this.moneyPlacementOperationViews = new ArrayList<>();
    }

    public List<MoneyPlacementOperationViewDto> getMoneyPlacementOperationViews() {
        return moneyPlacementOperationViews;
    }

    public void setMoneyPlacementOperationViews(List<MoneyPlacementOperationViewDto> moneyPlacementOperationViews) {
        this.moneyPlacementOperationViews = moneyPlacementOperationViews;
    }
}

/*
 * Holds the OperationView counters of the Operations XML element. The no-arg constructor prefills
 * one zeroed counter for each trade operation type, named by that type's description. The other
 * constructor takes a list supplied by the caller.
 */
package com.mivano.core.models.dtos.xmls.xreport.response;

import com.mivano.core.models.enums.TradeOperationType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Operations", strict = false)
public class OperationsDto implements Serializable {

    public OperationsDto() {
        this.operationViews = build();
    }

    /**
     * The order is fixed: sell, buy, their two returns, then three advance entries and three
     * credit entries, ten in all. Each entry starts with every count and sum at 0.
     */
    private List<OperationViewDto> build() {
        ArrayList<OperationViewDto> result = new ArrayList<>();

        result.add(new OperationViewDto(TradeOperationType.SELL.getDescription()));
        result.add(new OperationViewDto(TradeOperationType.BUY.getDescription()));

        result.add(new OperationViewDto(TradeOperationType.SELL_RETURN.getDescription()));
        result.add(new OperationViewDto(TradeOperationType.BUY_RETURN.getDescription()));

        result.add(new OperationViewDto(TradeOperationType.ADVANCE.getDescription()));
        result.add(new OperationViewDto(TradeOperationType.ADVANCE_CLOSING.getDescription()));
        result.add(new OperationViewDto(TradeOperationType.ADVANCE_RETURN.getDescription()));

        result.add(new OperationViewDto(TradeOperationType.CREDIT.getDescription()));
        result.add(new OperationViewDto(TradeOperationType.CREDIT_CLOSING.getDescription()));
        result.add(new OperationViewDto(TradeOperationType.CREDIT_RETURN.getDescription()));

        return result;
    }

    /**
     * Written inline as repeated OperationView elements.
     */
    @ElementList(required = false, inline = true, name = "OperationView")
    private List<OperationViewDto> operationViews;

    public List<OperationViewDto> getOperationViews() {
        return operationViews;
    }

    public void setOperationViews(List<OperationViewDto> operationViews) {
        this.operationViews = operationViews;
    }

    /**
     * Keeps the given reference, so later changes to that list show in this object. No default
     * entries are added.
     */
    public OperationsDto(List<OperationViewDto> operationViews) {
        this.operationViews = operationViews;
    }
}

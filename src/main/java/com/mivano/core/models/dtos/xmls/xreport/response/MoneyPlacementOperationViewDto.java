/*
 * Maps one MoneyPlacementOperationView XML element to fields: an operation type name, the count
 * and amount for that operation, and the overall count. Because strict = false, the reader skips
 * child elements that have no matching field.
 */
package com.mivano.core.models.dtos.xmls.xreport.response;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "MoneyPlacementOperationView", strict = false)
public class MoneyPlacementOperationViewDto implements Serializable {

    private int reportId;

    private int id;


    @Element(name = "Type", required = false)
    private String Type; //Наименование типа операции внесения или изъятия.

    /**
     * Every element is optional. When one is absent, a number keeps its Java default of 0 and Type
     * stays null.
     */
    @Element(name = "Count", required = false)
    private int Count; //Количество зарегистрированных операций данного типа, включая данную операцию.

    @Element(name = "Amount", required = false)
    private double Amount; //Сумма данной операции внесения или изъятия.

    @Element(name = "TotalCount", required = false)
    private int TotalCount; //Общее количество операций внесения и изъятия, включая данную операцию.

    public double getAmount() {
        return Amount;
    }

    public int getCount() {
        return Count;
    }

    public int getId() {
        return id;
    }

    public int getReportId() {
        return reportId;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public String getType() {
        return Type;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setCount(int count) {
        Count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public void setType(String type) {
        Type = type;
    }
}

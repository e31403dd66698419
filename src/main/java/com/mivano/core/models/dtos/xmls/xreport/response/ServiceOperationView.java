/*
 * Holds one service-operation row of a report response, mapped to and from XML by the Simple XML
 * framework through the annotated fields. The row carries a type label, a total count, a count and
 * an amount.
 */
package com.mivano.core.models.dtos.xmls.xreport.response;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ServiceOperationView", strict = false)
public class ServiceOperationView implements Serializable {
    /**
     * Not annotated, so it is never written to or read from XML and is only set through setId.
     */
    private int id;
    @Element(name = "Type", required = false)
    private String type;
    @Element(name = "TotalCount", required = false)
    private int totalCount;
    @Element(name = "Count", required = false)
    private int count;
    @Element(name = "Amount", required = false)
    private double amount;

    /**
     * Used by the serializer when reading XML. Any element missing from the input keeps Java's
     * default: null for type and zero for the numbers.
     */
    public ServiceOperationView(){}

    public double getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getType() {
        return type;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Starts a row for the given label with all counters and the amount at zero.
     */
    public ServiceOperationView(String type){
        this.type = type;
        this.totalCount = 0;
        this.count = 0;
        this.amount = 0;
    }
    /**
     * Keeps the given total count but resets count and amount to zero.
     */
    public ServiceOperationView(String type, int totalCount){
        this.type = type;
        this.totalCount = totalCount;
        this.count = 0;
        this.amount = 0;
    }
    public ServiceOperationView(String type, int totalCount, int count, double amount){
        this.type = type;
        this.totalCount = totalCount;
        this.count = count;
        this.amount = amount;
    }
}

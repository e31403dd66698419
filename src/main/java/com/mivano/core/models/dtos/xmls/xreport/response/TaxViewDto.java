/*
 * Pairs a tax group with one operation type and three monetary figures: turnover, tax amount and
 * tax base. It is read or written as one TaxView XML element. The group is nested as its own
 * TaxGroup child element using the TaxGroupDto mapping.
 */
package com.mivano.core.models.dtos.xmls.xreport.response;

import java.io.Serializable;
import java.math.BigDecimal;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="TaxView", strict = false)
public class TaxViewDto implements Serializable {

    /**
     * Optional nested element. If it is missing from the input, this field stays null, so callers
     * must check before using it.
     */
    @Element(name = "TaxGroup", required = false)
    private TaxGroupDto taxGroup;
    @Element(name = "OperationType", required = false)
    private String operationType;
    /**
     * The money fields are BigDecimal objects, so absent elements leave them null rather than
     * zero. Arithmetic on them needs a null check first.
     */
    @Element(name = "Turnover", required = false)
    private BigDecimal turnover;
    @Element(name = "Amount", required = false)
    private BigDecimal amount;
    @Element(name = "TaxBase", required = false)
    private BigDecimal taxBase;

    /**
     * Used when deserializing. Every field starts as null.
     */
    public TaxViewDto(){}

    public BigDecimal getAmount() {
        return amount;
    }

    public String getOperationType() {
        return operationType;
    }

    public BigDecimal getTaxBase() {
        return taxBase;
    }

    public TaxGroupDto getTaxGroup() {
        return taxGroup;
    }

    public BigDecimal getTurnover() {
        return turnover;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setTaxBase(BigDecimal taxBase) {
        this.taxBase = taxBase;
    }

    public void setTaxGroup(TaxGroupDto taxGroup) {
        this.taxGroup = taxGroup;
    }

    public void setTurnover(BigDecimal turnover) {
        this.turnover = turnover;
    }


    /**
     * Stores the given references as they are, nulls included.
     */
    public TaxViewDto (TaxGroupDto taxGroup, String operationType, BigDecimal turnover, BigDecimal amount, BigDecimal taxBase){
        this.taxGroup = taxGroup;
        this.operationType = operationType;
        this.turnover = turnover;
        this.amount = amount;
        this.taxBase = taxBase;
    }
}

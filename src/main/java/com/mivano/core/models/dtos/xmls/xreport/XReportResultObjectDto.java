/*
 * Maps the ResultObject of a GetXReportResult. It holds the X report's cash desk and register
 * identifiers, taxpayer details, report and session numbers, and cash and revenue totals. It also
 * holds nested start and end accumulations, operations, service operations, taxes and sections.
 * Simple XML fills the fields on read through the implicit no-argument constructor. The getters
 * and setters only pass values through and do no checks or conversion.
 */
package com.mivano.core.models.dtos.xmls.xreport;

import com.mivano.core.models.dtos.xmls.xreport.response.EndWorkSessionAccumulationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.OperationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.SectionsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.SectionsTotalDto;
import com.mivano.core.models.dtos.xmls.xreport.response.ServiceOperations;
import com.mivano.core.models.dtos.xmls.xreport.response.StartWorkSessionAccumulationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.TaxesViewsDto;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict=false lets the reader skip elements not mapped here. Every mapped element still keeps
 * required=true, so a ResultObject missing any one of them, such as Sections, fails to read.
 */
@Root(strict=false, name = "ResultObject")
public class XReportResultObjectDto implements Serializable {

    /**
     * Reads the attribute by its literal prefixed name xsi:type. It is optional, so type stays
     * null when the attribute is absent. Unlike the other fields, it is public.
     */
    @Attribute(name = "xsi:type", required = false)
    public String type;

    @Element(name = "KKMCashDeskCode")
    private String kKMCashDeskCode;

    /**
     * CashSum and Revenue are parsed into double, so their decimal text is held as the nearest
     * binary floating-point value. Text that is not a number fails the read.
     */
    @Element(name = "CashSum")
    private double cashSum;

    /**
     * Kept as the raw text received, with no parsing into a date type, so its format is whatever
     * the reply carries.
     */
    @Element(name = "CreationDateTime")
    private String creationDateTime;

    /**
     * EndWorkSessionAccumulations and StartWorkSessionAccumulations are read as nested objects,
     * each mapped by its own DTO type.
     */
    @Element(name = "EndWorkSessionAccumulations")
    private EndWorkSessionAccumulationsDto endWorkSessionAccumulations;

    @Element(name = "Operations")
    private OperationsDto operations;

    @Element(name = "Revenue")
    private double revenue;

    /**
     * ReportNumber and WorkSessionNumber are read as long, so their text must be a whole number
     * within the long range.
     */
    @Element(name = "ReportNumber")
    private long reportNumber;

    @Element(name = "StartWorkSessionAccumulations")
    private StartWorkSessionAccumulationsDto startWorkSessionAccumulations;

    /**
     * Identifiers such as KKMSerialNumber and TaxPayerINN are kept as strings, so leading zeros
     * and non-digit characters survive unchanged.
     */
    @Element(name = "KKMSerialNumber")
    private String kkmSerialNumber;

    @Element(name = "WorkSessionNumber")
    private long workSessionNumber;

    @Element(name = "TaxPayerINN")
    private String taxPayerINN;

    @Element(name = "KKMAddress")
    private String kkmAddress;

    @Element(name = "TaxPayerName")
    private String taxPayerName;

    @Element(name = "TaxPayerAddress")
    private String taxPayerAddress;

    /**
     * Taxes, ServiceOperations, Sections and SectionsTotal are nested objects. None is optional,
     * so each must appear in the reply.
     */
    @Element(name = "Taxes")
    private TaxesViewsDto taxes;

    @Element(name = "ServiceOperations")
    private ServiceOperations serviceOperations;

    @Element(name = "Sections")
    private SectionsDto sections;

    @Element(name = "SectionsTotal")
    private SectionsTotalDto sectionsTotal;

    public double getCashSum() {
        return cashSum;
    }

    public String getCreationDateTime() {
        return creationDateTime;
    }

    public EndWorkSessionAccumulationsDto getEndWorkSessionAccumulations() {
        return endWorkSessionAccumulations;
    }

    /**
     * The field is kKMCashDeskCode, but its accessor pair uses KKM in capitals, unlike
     * getKkmSerialNumber and getKkmAddress.
     */
    public String getKKMCashDeskCode() {
        return kKMCashDeskCode;
    }

    public OperationsDto getOperations() {
        return operations;
    }

    public double getRevenue() {
        return revenue;
    }

    public long getReportNumber() {
        return reportNumber;
    }

    public StartWorkSessionAccumulationsDto getStartWorkSessionAccumulations() {
        return startWorkSessionAccumulations;
    }

    public String getKkmSerialNumber() {
        return kkmSerialNumber;
    }

    public String getTaxPayerINN() {
        return taxPayerINN;
    }

    public String getKkmAddress() {
        return kkmAddress;
    }

    public String getTaxPayerName() {
        return taxPayerName;
    }

    public String getTaxPayerAddress() {
        return taxPayerAddress;
    }

    public TaxesViewsDto getTaxes() {
        return taxes;
    }

    public SectionsDto getSections() {
        return sections;
    }

    public SectionsTotalDto getSectionsTotal() {
        return sectionsTotal;
    }

    public long getWorkSessionNumber() {
        return workSessionNumber;
    }

    public ServiceOperations getServiceOperations() {
        return serviceOperations;
    }

    public String getType() {
        return type;
    }

    public void setCashSum(double cashSum) {
        this.cashSum = cashSum;
    }

    public void setCreationDateTime(String creationDateTime) {
        this.creationDateTime = creationDateTime;
    }

    public void setEndWorkSessionAccumulations(
            EndWorkSessionAccumulationsDto endWorkSessionAccumulations) {
        this.endWorkSessionAccumulations = endWorkSessionAccumulations;
    }

    public void setKKMCashDeskCode(String KKMCashDeskCode) {
        this.kKMCashDeskCode = KKMCashDeskCode;
    }

    public void setOperations(OperationsDto operations) {
        this.operations = operations;
    }

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    public void setReportNumber(long reportNumber) {
        this.reportNumber = reportNumber;
    }

    public void setStartWorkSessionAccumulations(
            StartWorkSessionAccumulationsDto startWorkSessionAccumulations) {
        this.startWorkSessionAccumulations = startWorkSessionAccumulations;
    }

    public void setKkmSerialNumber(String kkmSerialNumber) {
        this.kkmSerialNumber = kkmSerialNumber;
    }

    public void setTaxPayerINN(String taxPayerINN) {
        this.taxPayerINN = taxPayerINN;
    }

    public void setKkmAddress(String kkmAddress) {
        this.kkmAddress = kkmAddress;
    }

    public void setTaxPayerName(String taxPayerName) {
        this.taxPayerName = taxPayerName;
    }

    public void setTaxPayerAddress(String taxPayerAddress) {
        this.taxPayerAddress = taxPayerAddress;
    }

    public void setTaxes(TaxesViewsDto taxes) {
        this.taxes = taxes;
    }

    public void setSections(SectionsDto sections) {
        this.sections = sections;
    }

    public void setSectionsTotal(SectionsTotalDto sectionsTotal) {
        this.sectionsTotal = sectionsTotal;
    }

    public void setWorkSessionNumber(long workSessionNumber) {
        this.workSessionNumber = workSessionNumber;
    }

    public void setServiceOperations(ServiceOperations serviceOperations) {
        this.serviceOperations = serviceOperations;
    }

    /**
     * Lets code fill xsi:type when building the object by hand. When the object is written, a null
     * type is left out because the attribute is optional.
     */
    public void setType(String type) {
        this.type = type;
    }
}

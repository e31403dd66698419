/*
 * Holds a Z report as an object mapped to XML with Simple XML, under the root element ZReport.
 * Each field binds to one optional child element. Simple can build an instance through the
 * no-argument constructor and fill its fields from XML. Code can also build one from an app-side
 * ZReport model through the second constructor. Nested parts such as sections, taxes, operations
 * and accumulations are held as their own DTO types. Because of that, reading and printing those
 * parts depends on how those types are mapped.
 */
package com.mivano.core.models.dtos.xmls.closeCurrentWorkSession;

import com.mivano.core.models.dtos.xmls.xreport.response.EndWorkSessionAccumulationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.OperationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.SectionsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.SectionsTotalDto;
import com.mivano.core.models.dtos.xmls.xreport.response.ServiceOperations;
import com.mivano.core.models.dtos.xmls.xreport.response.StartWorkSessionAccumulationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.TaxesViewsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.TotalResultDto;

import app.report.model.ZReport;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict set to false, Simple skips elements and attributes in the input that match no field,
 * instead of failing the whole read.
 */
@Root(name = "ZReport", strict = false)
public class ZReportResultObjectDto implements Serializable {

    /**
     * Simple creates the object through this no-argument constructor and then injects element
     * values. The only other constructor needs a ZReport, so removing this one leaves Simple no
     * way to build the object when reading XML.
     */
    public ZReportResultObjectDto() {
    }

    /**
     * =========================================================================
     * FIELDS
     * =========================================================================
     */

    @Element(name = "TotalResult", required = false)
    private TotalResultDto totalResult;

    /**
     * All string fields are optional, so any of them stays null when its element is missing from
     * the XML.
     */
    @Element(name = "KKMCashDeskCode", required = false)
    private String kkmCashDeskCode;

    @Element(name = "KKMAddress", required = false)
    private String kkmAddress;

    @Element(name = "KKMRNM", required = false)
    private String kkmRNM;

    @Element(name = "KKMSerialNumber", required = false)
    private String kkmSerialNumber;

    @Element(name = "TaxPayerName", required = false)
    private String taxPayerName;

    @Element(name = "TaxPayerINN", required = false)
    private String taxPayerINN;

    @Element(name = "TaxPayerAddress", required = false)
    private String taxPayerAddress;

    /**
     * This is a primitive long, so a missing ReportNumber element leaves it at 0, not null. An
     * absent number and a real 0 look the same to callers.
     */
    @Element(name = "ReportNumber", required = false)
    private long reportNumber;

    /**
     * This follows the same rule as reportNumber: a missing WorkSessionNumber element reads as 0.
     */
    @Element(name = "WorkSessionNumber", required = false)
    private long workSessionNumber;

    /**
     * The value is kept as raw text and never parsed here, so its format is whatever the XML or
     * the source report supplies.
     */
    @Element(name = "CreationDateTime", required = false)
    private String creationDateTime;

    @Element(name = "Sections", required = false)
    private SectionsDto sections;

    @Element(name = "SectionsTotal", required = false)
    private SectionsTotalDto sectionsTotal;

    @Element(name = "Taxes", required = false)
    private TaxesViewsDto taxes;

    @Element(name = "StartWorkSessionAccumulations", required = false)
    private StartWorkSessionAccumulationsDto startWorkSessionAccumulations;

    @Element(name = "Operations", required = false)
    private OperationsDto operations;

    @Element(name = "ServiceOperations", required = false)
    private ServiceOperations serviceOperations;

    /**
     * This is a primitive double, so a missing CashSum element reads as 0.0. It prints through
     * Double.toString, so 1500 appears as 1500.0.
     */
    @Element(name = "CashSum", required = false)
    private double cashSum;

    /**
     * This follows the same rule as cashSum: a missing Revenue element reads as 0.0.
     */
    @Element(name = "Revenue", required = false)
    private double revenue;

    @Element(name = "EndWorkSessionAccumulations", required = false)
    private EndWorkSessionAccumulationsDto endWorkSessionAccumulations;

    /**
     * =========================================================================
     * GETTERS
     * =========================================================================
     */

    public double getCashSum() {
        return cashSum;
    }

    public String getCreationDateTime() {
        return creationDateTime;
    }

    public EndWorkSessionAccumulationsDto getEndWorkSessionAccumulations() {
        return endWorkSessionAccumulations;
    }

    public String getKkmAddress() {
        return kkmAddress;
    }

    public String getKkmCashDeskCode() {
        return kkmCashDeskCode;
    }

    public String getKkmRNM() {
        return kkmRNM;
    }

    public String getKkmSerialNumber() {
        return kkmSerialNumber;
    }

    public OperationsDto getOperations() {
        return operations;
    }

    public long getReportNumber() {
        return reportNumber;
    }

    public double getRevenue() {
        return revenue;
    }

    public SectionsDto getSections() {
        return sections;
    }

    public SectionsTotalDto getSectionsTotal() {
        return sectionsTotal;
    }

    public ServiceOperations getServiceOperations() {
        return serviceOperations;
    }

    public StartWorkSessionAccumulationsDto getStartWorkSessionAccumulations() {
        return startWorkSessionAccumulations;
    }

    public String getTaxPayerAddress() {
        return taxPayerAddress;
    }

    public String getTaxPayerINN() {
        return taxPayerINN;
    }

    public String getTaxPayerName() {
        return taxPayerName;
    }

    public TaxesViewsDto getTaxes() {
        return taxes;
    }

    public TotalResultDto getTotalResult() {
        return totalResult;
    }

    public long getWorkSessionNumber() {
        return workSessionNumber;
    }

    /**
     * =========================================================================
     * SETTERS
     * =========================================================================
     */

    public void setCashSum(double cashSum) {
        this.cashSum = cashSum;
    }

    public void setCreationDateTime(String creationDateTime) {
        this.creationDateTime = creationDateTime;
    }

    public void setEndWorkSessionAccumulations(EndWorkSessionAccumulationsDto endWorkSessionAccumulations) {
        this.endWorkSessionAccumulations = endWorkSessionAccumulations;
    }

    public void setKkmAddress(String kkmAddress) {
        this.kkmAddress = kkmAddress;
    }

    public void setKkmCashDeskCode(String kkmCashDeskCode) {
        this.kkmCashDeskCode = kkmCashDeskCode;
    }

    public void setKkmRNM(String kkmRNM) {
        this.kkmRNM = kkmRNM;
    }

    public void setKkmSerialNumber(String kkmSerialNumber) {
        this.kkmSerialNumber = kkmSerialNumber;
    }

    public void setOperations(OperationsDto operations) {
        this.operations = operations;
    }

    public void setReportNumber(long reportNumber) {
        this.reportNumber = reportNumber;
    }

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    public void setSections(SectionsDto sections) {
        this.sections = sections;
    }

    public void setSectionsTotal(SectionsTotalDto sectionsTotal) {
        this.sectionsTotal = sectionsTotal;
    }

    public void setServiceOperations(ServiceOperations serviceOperations) {
        this.serviceOperations = serviceOperations;
    }

    public void setStartWorkSessionAccumulations(StartWorkSessionAccumulationsDto startWorkSessionAccumulations) {
        this.startWorkSessionAccumulations = startWorkSessionAccumulations;
    }

    public void setTaxPayerAddress(String taxPayerAddress) {
        this.taxPayerAddress = taxPayerAddress;
    }

    public void setTaxPayerINN(String taxPayerINN) {
        this.taxPayerINN = taxPayerINN;
    }

    public void setTaxPayerName(String taxPayerName) {
        this.taxPayerName = taxPayerName;
    }

    public void setTaxes(TaxesViewsDto taxes) {
        this.taxes = taxes;
    }

    public void setTotalResult(TotalResultDto totalResult) {
        this.totalResult = totalResult;
    }

    public void setWorkSessionNumber(long workSessionNumber) {
        this.workSessionNumber = workSessionNumber;
    }

    /**
     * =========================================================================
     * OVERRIDES
     * =========================================================================
     */

    @Override
    public String toString() {
        // Builds a one-line debug string. String fields are wrapped in single quotes, and
        // primitives print as plain numbers. Nested DTOs are added through their own toString, so
        // a nested part that was never set prints as null. totalResult is printed after
        // sectionsTotal, not in field order.
        return "ZReportResultObjectDto{" +
                "kkmCashDeskCode='" + kkmCashDeskCode + '\'' +
                ", kkmAddress='" + kkmAddress + '\'' +
                ", kkmRNM='" + kkmRNM + '\'' +
                ", kkmSerialNumber='" + kkmSerialNumber + '\'' +
                ", taxPayerName='" + taxPayerName + '\'' +
                ", taxPayerINN='" + taxPayerINN + '\'' +
                ", taxPayerAddress='" + taxPayerAddress + '\'' +
                ", reportNumber=" + reportNumber +
                ", workSessionNumber=" + workSessionNumber +
                ", creationDateTime='" + creationDateTime + '\'' +
                ", sections=" + sections +
                ", sectionsTotal=" + sectionsTotal +
                ", totalResult=" + totalResult +
                ", taxes=" + taxes +
                ", startWorkSessionAccumulations=" + startWorkSessionAccumulations +
                ", operations=" + operations +
                ", serviceOperations=" + serviceOperations +
                ", cashSum=" + cashSum +
                ", revenue=" + revenue +
                ", endWorkSessionAccumulations=" + endWorkSessionAccumulations +
                '}';
    }

    /**
     * Copies the report's values from the app-side ZReport model, one getter per field.
     * creationDateTime comes from getReportCreationDateTime. The report must not be null, or the
     * first getter call throws a NullPointerException.
     */
    public ZReportResultObjectDto(ZReport report) {
        kkmCashDeskCode = report.getKkmCashDeskCode();
        kkmAddress = report.getKkmAddress();
        kkmRNM = report.getKkmRNM();
        kkmSerialNumber = report.getKkmSerialNumber();
        taxPayerName = report.getTaxPayerName();
        taxPayerINN = report.getTaxPayerINN();
        taxPayerAddress = report.getTaxPayerAddress();
        reportNumber = report.getReportNumber();
        workSessionNumber = report.getWorkSessionNumber();
        creationDateTime = report.getReportCreationDateTime();
        sections = report.getSections();
        sectionsTotal = report.getSectionsTotal();
        taxes = report.getTaxes();
        startWorkSessionAccumulations = report.getStartWorkSessionAccumulations();
        operations = report.getOperations();
        serviceOperations = report.getServiceOperations();
        cashSum = report.getCashSum();
        revenue = report.getRevenue();
        endWorkSessionAccumulations = report.getEndWorkSessionAccumulations();
    }
}

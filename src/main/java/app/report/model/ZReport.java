/*
 * Holds Z-report fields that Simple XML maps to optional XML elements, so any of them may be
 * absent. A report is built blank, from a ZReportResultObjectDto, or from an XReport, and
 * XReport's main constructor in turn reads a ZReport to derive its starting state. Both copying
 * constructors share most nested DTOs with their source by reference, but always take a separate
 * copy of the end-of-session accumulations through copyEndAccumulations. getSections and
 * getServiceOperations create a DTO when their field is null, so callers of those two never
 * receive null.
 */
package app.report.model;

import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.ZReportResultObjectDto;
import com.mivano.core.models.dtos.xmls.xreport.response.EndWorkSessionAccumulationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.OperationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.SectionsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.SectionsTotalDto;
import com.mivano.core.models.dtos.xmls.xreport.response.ServiceOperations;
import com.mivano.core.models.dtos.xmls.xreport.response.StartWorkSessionAccumulationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.TaxesViewsDto;

import app.prefs.Prefs;

import org.simpleframework.xml.Element;

/**
 * Формирование данных Z-отчёта.
 * Позволяет сформировать данные Z-отчёта для вывода на печать на ККМ.
 */
public class ZReport extends ReportConverter {
    /**
     * Starts a blank report with zero numbers and the creation time as Prefs.now()'s toString
     * text, not the pattern XReport uses. Every nested field gets a new DTO except
     * serviceOperations, which stays null until getServiceOperations creates it.
     */
    public ZReport() {
        this.cashSum = 0.0F;
        this.revenue = 0.0F;
        this.reportNumber = 0L;
        this.reportCreationDateTime = Prefs.now().toString();
        this.endWorkSessionAccumulations = new EndWorkSessionAccumulationsDto();
        this.taxes = new TaxesViewsDto();
        this.operations = new OperationsDto();
        this.startWorkSessionAccumulations = new StartWorkSessionAccumulationsDto();
        this.sections = new SectionsDto();
        this.sectionsTotal = new SectionsTotalDto();

    }

    /**
     * Every element here has required = false, unlike XReport, where all elements except Taxes are
     * required.
     */
    @Element(
            name = "ReportNumber",
            required = false
    )
    private long reportNumber;
    /**
     * Plain text whose format depends on the source: the result DTO's own creation time, or
     * Prefs.now().toString() in the other two constructors.
     */
    @Element(
            name = "ReportCreationDateTime",
            required = false
    )
    private String reportCreationDateTime;
    @Element(
            name = "CashSum",
            required = false
    )
    private double cashSum;
    @Element(
            name = "Revenue",
            required = false
    )
    private double revenue;
    @Element(
            name = "Operations",
            required = false
    )
    private OperationsDto operations;
    @Element(
            name = "Sections",
            required = false
    )
    private SectionsDto sections;
    @Element(
            name = "SectionsTotal",
            required = false
    )
    private SectionsTotalDto sectionsTotal;
    @Element(
            name = "Taxes",
            required = false
    )
    private TaxesViewsDto taxes;
    @Element(
            name = "StartWorkSessionAccumulations",
            required = false
    )
    private StartWorkSessionAccumulationsDto startWorkSessionAccumulations;
    @Element(
            name = "EndWorkSessionAccumulations",
            required = false
    )
    private EndWorkSessionAccumulationsDto endWorkSessionAccumulations;
    @Element(
            name = "ServiceOperations",
            required = false
    )
    private ServiceOperations serviceOperations;
    @Element(
            name = "KKMCashDeskCode",
            required = false
    )
    private String kkmCashDeskCode;
    @Element(
            name = "TaxPayerName",
            required = false
    )
    private String taxPayerName;
    @Element(
            name = "TaxPayerINN",
            required = false
    )
    private String taxPayerINN;
    @Element(
            name = "TaxPayerAddress",
            required = false
    )
    private String taxPayerAddress;
    @Element(
            name = "KKMAddress",
            required = false
    )
    private String kkmAddress;
    /**
     * Exists only on the Z-report, so the XReport-based constructor takes it as a separate
     * argument.
     */
    @Element(
            name = "KKMRNM",
            required = false
    )
    private String kkmRNM;
    @Element(
            name = "KKMSerialNumber",
            required = false
    )
    private String kkmSerialNumber;
    @Element(
            name = "WorkSessionNumber",
            required = false
    )
    private long workSessionNumber;

    public void setKkmSerialNumber(String kkmSerialNumber) {
        this.kkmSerialNumber = kkmSerialNumber;
    }

    public void setOperations(OperationsDto operations) {
        this.operations = operations;
    }

    public void setReportCreationDateTime(String reportCreationDateTime) {
        this.reportCreationDateTime = reportCreationDateTime;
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

    public void setWorkSessionNumber(long workSessionNumber) {
        this.workSessionNumber = workSessionNumber;
    }

    public double getCashSum() {
        return cashSum;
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

    public String getReportCreationDateTime() {
        return reportCreationDateTime;
    }

    public long getReportNumber() {
        return reportNumber;
    }

    public double getRevenue() {
        return revenue;
    }

    /**
     * Creates and stores a SectionsDto when the field is null, so the result is never null;
     * XReport's constructor reads sections through this getter.
     */
    public SectionsDto getSections() {
        if (sections == null) {
            sections = new SectionsDto();
        }
        return sections;
    }

    /**
     * Unlike getSections, this returns null when the field is unset, and XReport's constructor
     * substitutes a new SectionsTotalDto in that case.
     */
    public SectionsTotalDto getSectionsTotal() {
        return sectionsTotal;
    }

    /**
     * Uses the same lazy creation as getSections, which the no-arg constructor needs because it
     * leaves serviceOperations null.
     */
    public ServiceOperations getServiceOperations() {
        if (serviceOperations == null) {
            serviceOperations = new ServiceOperations();
        }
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

    public long getWorkSessionNumber() {
        return workSessionNumber;
    }

    public void setCashSum(double cashSum) {
        this.cashSum = cashSum;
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

    /**
     * closeCurrentWorkSessionResultDto must be non-null. Sections, sections total, taxes,
     * operations and start accumulations are the DTO's own objects. Service operations go through
     * mergeServiceOperations, and end accumulations go through copyEndAccumulations, which throws
     * NullPointerException if the DTO returns none.
     */
    public ZReport(ZReportResultObjectDto closeCurrentWorkSessionResultDto) {
        taxPayerName = closeCurrentWorkSessionResultDto.getTaxPayerName();
        taxPayerAddress = closeCurrentWorkSessionResultDto.getTaxPayerAddress();
        kkmAddress = closeCurrentWorkSessionResultDto.getKkmAddress();
        kkmRNM = closeCurrentWorkSessionResultDto.getKkmRNM();
        kkmSerialNumber = closeCurrentWorkSessionResultDto.getKkmSerialNumber();
        taxPayerINN = closeCurrentWorkSessionResultDto.getTaxPayerINN();
        reportCreationDateTime = closeCurrentWorkSessionResultDto.getCreationDateTime();
        workSessionNumber = closeCurrentWorkSessionResultDto.getWorkSessionNumber();
        reportNumber = closeCurrentWorkSessionResultDto.getReportNumber();
        // A null here is replaced later by getSections on first access.
        sections = closeCurrentWorkSessionResultDto.getSections();
        serviceOperations = mergeServiceOperations(closeCurrentWorkSessionResultDto.getServiceOperations());
        sectionsTotal = closeCurrentWorkSessionResultDto.getSectionsTotal();
        taxes = closeCurrentWorkSessionResultDto.getTaxes();
        operations = closeCurrentWorkSessionResultDto.getOperations();
        cashSum = closeCurrentWorkSessionResultDto.getCashSum();
        revenue = closeCurrentWorkSessionResultDto.getRevenue();
        startWorkSessionAccumulations = closeCurrentWorkSessionResultDto.getStartWorkSessionAccumulations();
        endWorkSessionAccumulations = super.copyEndAccumulations(closeCurrentWorkSessionResultDto.getEndWorkSessionAccumulations());
    }

    /**
     * xReport must be non-null. Every field is read from it except kkmRNM, which comes from the
     * argument, and the creation time, which is taken anew from Prefs.now().toString() instead of
     * copying the X-report's formatted string. All nested DTOs except the end accumulations are
     * the XReport's own instances, service operations included, so changing them through either
     * report affects both.
     */
    public ZReport(XReport xReport, String kkmRNM) {
        taxPayerName = xReport.getTaxPayerName();
        taxPayerAddress = xReport.getTaxPayerAddress();
        kkmAddress = xReport.getKkmAddress();
        this.kkmRNM = kkmRNM;
        kkmSerialNumber = xReport.getKkmSerialNumber();
        reportCreationDateTime = Prefs.now().toString();
        workSessionNumber = xReport.getWorkSessionNumber();
        reportNumber = xReport.getReportNumber();
        sections = xReport.getSections();
        sectionsTotal = xReport.getSectionsTotal();
        taxes = xReport.getTaxes();
        operations = xReport.getOperations();
        cashSum = xReport.getCashSum();
        revenue = xReport.getRevenue();
        kkmCashDeskCode = xReport.getKkmCashDeskCode();
        taxPayerINN = xReport.getTaxPayerINN();
        serviceOperations = xReport.getServiceOperations();

        startWorkSessionAccumulations = xReport.getStartWorkSessionAccumulations();
        // The only nested value copied into a new object; if xReport has no end accumulations,
        // copyEndAccumulations throws NullPointerException.
        endWorkSessionAccumulations = super.copyEndAccumulations(xReport.getEndWorkSessionAccumulations());
    }
}

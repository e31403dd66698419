/*
 * Holds X-report fields that Simple XML maps to XML elements; because the class is Serializable,
 * it can also go through Java serialization. The no-arg constructor sets zero numbers, the current
 * formatted time and new nested DTOs. The main constructor takes identification data from a client
 * and session arguments, and derives its totals from a ZReport. The Z-report's end-of-session
 * accumulations become both the start and end accumulations here, the cash sum carries over and
 * revenue restarts at zero. Sections shrink to one name-only entry per distinct name, and taxes
 * start anew; ZReport's copy constructor later reads all of this back through the getters.
 */
package app.report.model;

import android.annotation.SuppressLint;

import com.mivano.core.models.dtos.xmls.xreport.response.EndWorkSessionAccumulationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.OperationViewDto;
import com.mivano.core.models.dtos.xmls.xreport.response.OperationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.SectionViewDto;
import com.mivano.core.models.dtos.xmls.xreport.response.SectionsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.SectionsTotalDto;
import com.mivano.core.models.dtos.xmls.xreport.response.ServiceOperations;
import com.mivano.core.models.dtos.xmls.xreport.response.StartWorkSessionAccumulationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.TaxesViewsDto;

import app.db.entity.Client;

import app.prefs.Prefs;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;

import org.simpleframework.xml.Element;

/**
 * Формирование данных X-отчёта.
 * Позволяет сформировать данные X-отчёта для вывода на печать на ККМ.
 */
public class XReport extends ReportConverter implements Serializable {
    /**
     * Starts a blank report with zero numbers (the float literals widen to double), a creation
     * time taken now, and new instances for each nested DTO, so those getters return non-null. The
     * identification strings stay null and workSessionNumber stays 0 until their setters are
     * called.
     */
    public XReport() {
        this.cashSum = 0.0F;
        this.revenue = 0.0F;
        this.reportNumber = 0L;

        // Goes through the final formatter, so the stored text has the dd.MM.yyyy ... GMT-offset
        // form rather than the toString text that ZReport stores.
        creationDateTime = formatCurrentDateTime();

        this.startWorkSessionAccumulations = new StartWorkSessionAccumulationsDto();
        this.endWorkSessionAccumulations = new EndWorkSessionAccumulationsDto();
        this.taxes = new TaxesViewsDto();
        this.operations = new OperationsDto();
        this.sections = new SectionsDto();
        this.sectionsTotal = new SectionsTotalDto();
        this.serviceOperations = new ServiceOperations();
    }

    @Element(
            name = "ReportNumber"
    )
    private long reportNumber;
    /**
     * Kept as preformatted text, so the XML carries exactly the string from formatCurrentDateTime
     * or from the setter.
     */
    @Element(
            name = "CreationDateTime"
    )
    private String creationDateTime;
    @Element(
            name = "CashSum"
    )
    private double cashSum;
    @Element(
            name = "Revenue"
    )
    private double revenue;
    @Element(
            name = "Operations"
    )
    private OperationsDto operations;
    @Element(
            name = "Sections"
    )
    private SectionsDto sections;
    @Element(
            name = "SectionsTotal"
    )
    private SectionsTotalDto sectionsTotal;
    /**
     * The only optional element in this class. Every other element is required under Simple XML's
     * default, so the mapper expects a value for each of them.
     */
    @Element(
            name = "Taxes",
            required = false
    )
    private TaxesViewsDto taxes;
    /**
     * The main constructor fills this from the Z-report's end-of-session values, so the X-report
     * starts where that Z-report ended.
     */
    @Element(
            name = "StartWorkSessionAccumulations"
    )
    private StartWorkSessionAccumulationsDto startWorkSessionAccumulations;
    /**
     * Begins as a separate copy of the same Z-report values, so it initially equals the start
     * accumulations field for field.
     */
    @Element(
            name = "EndWorkSessionAccumulations"
    )
    private EndWorkSessionAccumulationsDto endWorkSessionAccumulations;
    @Element(
            name = "ServiceOperations"
    )
    private ServiceOperations serviceOperations;
    @Element(
            name = "KKMCashDeskCode"
    )
    private String kkmCashDeskCode;

    @Element(
            name = "TaxPayerName"
    )
    private String taxPayerName;
    @Element(
            name = "TaxPayerINN"
    )
    private String taxPayerINN;
    @Element(
            name = "TaxPayerAddress"
    )
    private String taxPayerAddress;
    @Element(
            name = "KKMAddress"
    )
    private String kkmAddress;
    @Element(
            name = "KKMSerialNumber"
    )
    private String kkmSerialNumber;
    @Element(
            name = "WorkSessionNumber"
    )
    private long workSessionNumber;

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

    public void setWorkSessionNumber(long workSessionNumber) {
        this.workSessionNumber = workSessionNumber;
    }

    public double getCashSum() {
        return cashSum;
    }

    public String getCreationDateTime() {
        return creationDateTime;
    }

    /**
     * Formats the instant from Prefs.now() as day.month.year hour:minute:second,milliseconds,
     * followed by the literal GMT and the zone offset. The zone is always Asia/Bishkek whatever
     * the device zone is, so the text ends in GMT+0600. A new SimpleDateFormat is made on each
     * call, so no instance of that non-thread-safe class is shared. Because the method is final,
     * subclasses cannot override a method the constructors call. SuppressLint silences Android
     * lint's warning about a SimpleDateFormat built without an explicit Locale, so the default
     * locale applies.
     */
    @SuppressLint("SimpleDateFormat")
    public final String formatCurrentDateTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss,SSS 'GMT'Z");
        TimeZone timeZone = DateTimeZone.forID("Asia/Bishkek").toTimeZone();
        simpleDateFormat.setTimeZone(timeZone);
        return simpleDateFormat.format(Prefs.now().toDate());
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

    public long getWorkSessionNumber() {
        return workSessionNumber;
    }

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

    /**
     * Taxpayer name, INN and address come from client, which must be non-null. The cash-desk code,
     * KKM address and serial number come from the other arguments. zReport is dereferenced by the
     * getters below, and its operations, sections, service operations, cash sum and accumulations
     * are read to derive the new state.
     */
    public XReport(long workSessionNumber, Client client, String sessionCashDeskCode, String sessionKKMAddress, String kkmSerialNumber, ZReport zReport) {
        this.kkmCashDeskCode = sessionCashDeskCode;
        taxPayerName = client.taxPayer;
        taxPayerINN = client.inn;
        taxPayerAddress = client.address;
        this.kkmAddress = sessionKKMAddress;
        this.kkmSerialNumber = kkmSerialNumber;
        this.workSessionNumber = workSessionNumber;
        this.reportNumber = zReport != null ? zReport.getReportNumber() : 0L;
        this.creationDateTime = formatCurrentDateTime();

        // Builds a new OperationsDto instead of reusing the Z-report's. Each Z-report view's total
        // count is added to every view of the same type already in the new list. Example: a
        // matching view at 1, with Z-report counts of 2 and 5, ends at 8. The Z-report's own views
        // are only read.
        OperationsDto zReportOperations = zReport.getOperations();
        OperationsDto copiedOperations = new OperationsDto();

        // When getOperations returns null, the new OperationsDto is kept as it was created.
        if (zReportOperations != null) {
            for (OperationViewDto zReportOperationViewDto : zReportOperations.getOperationViews()) {
                for (OperationViewDto copiedOperation : copiedOperations.getOperationViews()) {
                    if (zReportOperationViewDto.getType().equals(copiedOperation.getType())) {
                        int totalCountToMerge = zReportOperationViewDto.getTotalCount();
                        copiedOperation.setTotalCount(copiedOperation.getTotalCount() + totalCountToMerge);
                    }
                }
            }
        }

        this.operations = copiedOperations;

        // Taxes are not carried over from the Z-report; the X-report gets a new TaxesViewsDto.
        this.taxes = new TaxesViewsDto();

        SectionsDto copiedSections = new SectionsDto();
        // ZReport.getSections replaces a null field with a new SectionsDto before returning it.
        SectionsDto zReportSections = zReport.getSections();

        if (zReportSections != null) {
            // The HashMap works as a set of names already added, so each distinct section name
            // gets one new SectionViewDto, in first-seen order. Example: Z-report sections named
            // A, B, A yield A then B. Null names collapse to a single entry, since HashMap accepts
            // a null key. Each entry is built from the name alone, so no other per-section data
            // reaches it.
            HashMap<String, String> names = new HashMap<>();
            for (SectionViewDto sectionViewDto : zReportSections.getSectionViews()) {
                String sectionName = sectionViewDto.getName();
                if (!names.containsKey(sectionName)) {
                    copiedSections.getSectionViews().add(new SectionViewDto(sectionName));
                    names.put(sectionName, sectionName);
                }
            }
        }

        this.sections = copiedSections;

        SectionsTotalDto copiedSectionsTotal = new SectionsTotalDto();
        SectionsTotalDto zReportSectionsTotal = zReport.getSectionsTotal();

        // Reuses the Z-report's SectionsTotalDto object itself, not a copy, so changes made to it
        // through either report are seen by both. The new instance is used only when the getter
        // returns null, which ZReport.getSectionsTotal does when its field is unset.
        this.sectionsTotal = zReportSectionsTotal != null ? zReportSectionsTotal : copiedSectionsTotal;
        // mergeServiceOperations always returns a new instance, so this field never shares the
        // Z-report's object.
        this.serviceOperations = mergeServiceOperations(zReport.getServiceOperations());
        // The cash sum carries over from the Z-report, while revenue restarts at zero.
        this.cashSum = zReport.getCashSum();
        this.revenue = 0.0F; // важно

        // Copies the same thirty values that copyEndAccumulations copies, from the Z-report's end
        // accumulations into the start accumulations. Example: a Z-report end sell amount of 100
        // becomes the start sell amount here and, through the copy below, the end sell amount too.
        // zEndWorkSessionAccumulations must be non-null, or the first getter throws
        // NullPointerException.
        EndWorkSessionAccumulationsDto zEndWorkSessionAccumulations = zReport.getEndWorkSessionAccumulations();
        StartWorkSessionAccumulationsDto startWorkSessionAccumulationsDto = new StartWorkSessionAccumulationsDto();
        startWorkSessionAccumulationsDto.setSellAmount(zEndWorkSessionAccumulations.getSellAmount());
        startWorkSessionAccumulationsDto.setBuyAmount(zEndWorkSessionAccumulations.getBuyAmount());
        startWorkSessionAccumulationsDto.setSellReturnAmount(zEndWorkSessionAccumulations.getSellReturnAmount());
        startWorkSessionAccumulationsDto.setBuyReturnAmount(zEndWorkSessionAccumulations.getBuyReturnAmount());
        startWorkSessionAccumulationsDto.setAdvanceAmount(zEndWorkSessionAccumulations.getAdvanceAmount());
        startWorkSessionAccumulationsDto.setAdvanceReturnAmount(zEndWorkSessionAccumulations.getAdvanceReturnAmount());
        startWorkSessionAccumulationsDto.setAdvanceClosingAmount(zEndWorkSessionAccumulations.getAdvanceClosingAmount());
        startWorkSessionAccumulationsDto.setCreditAmount(zEndWorkSessionAccumulations.getCreditAmount());
        startWorkSessionAccumulationsDto.setCreditClosingAmount(zEndWorkSessionAccumulations.getCreditClosingAmount());
        startWorkSessionAccumulationsDto.setCreditReturnAmount(zEndWorkSessionAccumulations.getCreditReturnAmount());
        startWorkSessionAccumulationsDto.setSellCashAmount(zEndWorkSessionAccumulations.getSellCashAmount());
        startWorkSessionAccumulationsDto.setBuyCashAmount(zEndWorkSessionAccumulations.getBuyCashAmount());
        startWorkSessionAccumulationsDto.setSellReturnCashAmount(zEndWorkSessionAccumulations.getSellReturnCashAmount());
        startWorkSessionAccumulationsDto.setBuyReturnCashAmount(zEndWorkSessionAccumulations.getBuyReturnCashAmount());
        startWorkSessionAccumulationsDto.setAdvanceCashAmount(zEndWorkSessionAccumulations.getAdvanceCashAmount());
        startWorkSessionAccumulationsDto.setAdvanceClosingCashAmount(zEndWorkSessionAccumulations.getAdvanceClosingCashAmount());
        startWorkSessionAccumulationsDto.setAdvanceReturnCashAmount(zEndWorkSessionAccumulations.getAdvanceReturnCashAmount());
        startWorkSessionAccumulationsDto.setCreditCashAmount(zEndWorkSessionAccumulations.getCreditCashAmount());
        startWorkSessionAccumulationsDto.setCreditClosingCashAmount(zEndWorkSessionAccumulations.getCreditClosingCashAmount());
        startWorkSessionAccumulationsDto.setCreditReturnCashAmount(zEndWorkSessionAccumulations.getCreditReturnCashAmount());
        startWorkSessionAccumulationsDto.setSellCashlessAmount(zEndWorkSessionAccumulations.getSellCashlessAmount());
        startWorkSessionAccumulationsDto.setBuyCashlessAmount(zEndWorkSessionAccumulations.getBuyCashlessAmount());
        startWorkSessionAccumulationsDto.setSellReturnCashlessAmount(zEndWorkSessionAccumulations.getSellReturnCashlessAmount());
        startWorkSessionAccumulationsDto.setBuyReturnCashlessAmount(zEndWorkSessionAccumulations.getBuyReturnCashlessAmount());
        startWorkSessionAccumulationsDto.setAdvanceCashlessAmount(zEndWorkSessionAccumulations.getAdvanceCashlessAmount());
        startWorkSessionAccumulationsDto.setAdvanceClosingCashlessAmount(zEndWorkSessionAccumulations.getAdvanceClosingCashlessAmount());
        startWorkSessionAccumulationsDto.setAdvanceReturnCashlessAmount(zEndWorkSessionAccumulations.getAdvanceReturnCashlessAmount());
        startWorkSessionAccumulationsDto.setCreditCashlessAmount(zEndWorkSessionAccumulations.getCreditCashlessAmount());
        startWorkSessionAccumulationsDto.setCreditClosingCashlessAmount(zEndWorkSessionAccumulations.getCreditClosingCashlessAmount());
        startWorkSessionAccumulationsDto.setCreditReturnCashlessAmount(zEndWorkSessionAccumulations.getCreditReturnCashlessAmount());

        this.startWorkSessionAccumulations = startWorkSessionAccumulationsDto;
        // A second copy of the same Z-report values, so start and end begin equal, yet they are
        // distinct objects from each other and from the Z-report's DTO.
        this.endWorkSessionAccumulations = super.copyEndAccumulations(zReport.getEndWorkSessionAccumulations());
    }
}

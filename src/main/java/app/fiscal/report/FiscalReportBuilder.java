/*
 * Renders an X-report or Z-report for a cash-register shift as a printable Document. buildReport
 * is the entry point: it reads the report data from the session field, which must be assigned
 * beforehand, and calls the write methods in a fixed order. Each of those methods appends its own
 * block of lines to the one ReceiptBuilder wrapped around the new Document. Most blocks fill a
 * ReportBuilder line by line, pass it with the receipt to TextHelpers.addAndCreateRequest, keep
 * filling the builder that call returns, and finish with b.addLine. Shift settings and the queue
 * of unsent records are fetched through ExecutorHolder, whose callAndWait blocks the caller until
 * the DAO read returns.
 */
package app.fiscal.report;

import com.mivano.core.exceptions.UnsupportedEnumValueException;
import com.mivano.core.models.dtos.xmls.xreport.response.EndWorkSessionAccumulationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.OperationViewDto;
import com.mivano.core.models.dtos.xmls.xreport.response.SectionViewDto;
import com.mivano.core.models.dtos.xmls.xreport.response.ServiceOperationView;
import com.mivano.core.models.dtos.xmls.xreport.response.StartWorkSessionAccumulationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.TaxViewDto;
import com.mivano.core.models.enums.HeaderLocation;
import com.mivano.core.models.enums.MoneyPlacementType;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.ReportType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.core.models.enums.TurnRequestType;

import app.bill.model.ReportBuilder;
import app.db.dao.AppSettingsDao;
import app.db.dao.ItemDao;
import app.db.dao.ProductDao;
import app.db.entity.Record;
import app.db.entity.SessionReport;
import app.document.Document;
import app.net.log.ExecutorHolder;
import app.report.model.XReport;
import app.report.model.ZReport;
import app.settings.ShiftSettings;
import app.text.TextHelpers;
import app.prefs.Prefs;

import org.joda.time.DateTimeZone;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Inherits printClicheHeader, printSeparator, printOfflineNotice and the formatId, formatPrice,
 * formatDate2 and priceFormat helpers used throughout. The instance holds state in the session
 * field, which buildReport reads on every call.
 */
public class FiscalReportBuilder extends BaseReceiptPrinter {
    /**
     * Shift whose data is printed. buildReport dereferences it without a null check and reads
     * number, closureDateTime, duplicate, summary and, for Z-reports, zReport.
     */
    public SessionReport session;
    /**
     * Fixed to TOP, so the header-and-body branch in buildReport always runs; any other value
     * would make buildReport return an empty Document.
     */
    public final HeaderLocation headerLocation = HeaderLocation.TOP;
    /**
     * Source of the ShiftSettings read by writeDocumentsCount and isSessionFlagSet.
     */
    public final AppSettingsDao appSettingsDao;
    /**
     * Supplies the queued Record list that writeDocumentsCount splits into operations, X-reports
     * and Z-reports.
     */
    public final ItemDao turnDao;

    public FiscalReportBuilder(ProductDao productDao,
                               AppSettingsDao appSettingsDao,
                               ItemDao turnDao) {
        super(productDao, false, true);

        // Both DAOs are checked here, so a missing dependency fails at construction with a
        // NullPointerException naming the argument rather than later in the middle of a report.
        this.appSettingsDao = Objects.requireNonNull(appSettingsDao, "appSettingsDao is marked non-null but is null");
        this.turnDao = Objects.requireNonNull(turnDao, "turnDao is marked non-null but is null");
    }

    /**
     * Writes a two-line trailer: a line with '=' as separator and the fiscal-check caption, then a
     * line with the device label. It is the last block buildReport writes before the optional
     * offline notice and the closing duplicate banner.
     */
    public final void writeFiscalCheckHeader(ReceiptBuilder b) {
        ReportBuilder br = new ReportBuilder();
        br.separator = '=';
        br.footer = " Фискальный чек ";
        br = TextHelpers.addAndCreateRequest(b, br);
        br.footer = "ПККМ NeoFiscal 1.0.0";

        b.addLine(br);
    }

    /**
     * Writes the per-operation-type summary: a starred heading, then for each OperationViewDto a
     * block with the type name and total count, the shift count and amount, optional cash and card
     * lines, and a dash rule. Credit and advance-closing types also get an unpaid-remainder line.
     * Service operations (deposits and withdrawals) follow, each with its own counts, amount and
     * rule. Empty lists leave only the heading.
     */
    public final void writeOperationsInfo(List<OperationViewDto> operations,
                                          List<ServiceOperationView> serviceOperations,
                                          ReceiptBuilder b) {
        ReportBuilder br = new ReportBuilder();
        br.separator = '*';
        br.footer = "*";
        br = TextHelpers.addAndCreateRequest(b, br);
        br.footer = "ИНФОРМАЦИЯ ПО ЧЕКАМ";
        br = TextHelpers.addAndCreateRequest(b, br);
        br.separator = '*';
        br.footer = "*";

        b.addLine(br);

        for (OperationViewDto operation : operations) {
            // The label chosen here is printed only in the remainder block below, which runs for
            // CREDIT, CREDIT_RETURN and ADVANCE_CLOSING. ADVANCE_CLOSING gets the prepaid caption
            // and the two credit types get the postpaid one.
            String footer = operation.getType().equals(TradeOperationType.ADVANCE_CLOSING.getType())
                    ? "Оплач.предопалтой"
                    : "На закр.постоплаты";
            TradeOperationType operationType;

            // Maps the type string back to its TradeOperationType by comparing it with each
            // constant's getType(). A string that matches none falls back to SELL, so the block
            // still prints under a known name. operation.getType() must be non-null because equals
            // is called on it.
            if (operation.getType().equals(TradeOperationType.SELL.getType())) {
                operationType = TradeOperationType.SELL;
            } else if (operation.getType().equals(TradeOperationType.BUY.getType())) {
                operationType = TradeOperationType.BUY;
            } else if (operation.getType().equals(TradeOperationType.BUY_RETURN.getType())) {
                operationType = TradeOperationType.BUY_RETURN;
            } else if (operation.getType().equals(TradeOperationType.SELL_RETURN.getType())) {
                operationType = TradeOperationType.SELL_RETURN;
            } else if (operation.getType().equals(TradeOperationType.ADVANCE_RETURN.getType())) {
                operationType = TradeOperationType.ADVANCE_RETURN;
            } else if (operation.getType().equals(TradeOperationType.ADVANCE.getType())) {
                operationType = TradeOperationType.ADVANCE;
            } else if (operation.getType().equals(TradeOperationType.ADVANCE_CLOSING.getType())) {
                operationType = TradeOperationType.ADVANCE_CLOSING;
            } else if (operation.getType().equals(TradeOperationType.CREDIT.getType())) {
                operationType = TradeOperationType.CREDIT;
            } else if (operation.getType().equals(TradeOperationType.CREDIT_CLOSING.getType())) {
                operationType = TradeOperationType.CREDIT_CLOSING;
            } else if (operation.getType().equals(TradeOperationType.CREDIT_RETURN.getType())) {
                operationType = TradeOperationType.CREDIT_RETURN;
            } else if (operation.getType().equals(TradeOperationType.WITHDRAWAL.getType())) {
                operationType = TradeOperationType.WITHDRAWAL;
            } else if (operation.getType().equals(TradeOperationType.DEPOSIT.getType())) {
                operationType = TradeOperationType.DEPOSIT;
            } else {
                operationType = TradeOperationType.SELL;
            }

            br = new ReportBuilder();
            br.title = Prefs.operationTypeName(operationType);
            // The first line pairs the type name with getTotalCount and the next pairs getCount
            // with the amount, so both counters appear for every type.
            br.subtitle = this.formatId(operation.getTotalCount());

            br = TextHelpers.addAndCreateRequest(b, br);
            br.title = this.formatId(operation.getCount());
            br.subtitle = this.formatPrice(BigDecimal.valueOf(operation.getAmount()));

            b.addLine(br);

            // Cash and card lines appear only for strictly positive amounts. Zero or negative
            // values print nothing, so a card-only sale shows no cash line.
            if (operation.getCash() > 0D) {
                br = new ReportBuilder();
                br.title = paymentTypeName(PaymentType.CASH);
                br.subtitle = this.formatPrice(BigDecimal.valueOf(operation.getCash()));

                b.addLine(br);
            }

            if (operation.getCashless() > 0D) {
                br = new ReportBuilder();
                br.title = paymentTypeName(PaymentType.CARD);
                br.subtitle = this.formatPrice(BigDecimal.valueOf(operation.getCashless()));

                b.addLine(br);
            }

            if (operation.getType().equals(TradeOperationType.CREDIT.getType())
                    || operation.getType().equals(TradeOperationType.CREDIT_RETURN.getType())
                    || operation.getType().equals(TradeOperationType.ADVANCE_CLOSING.getType())) {
                // Computes in double the part not covered by cash or card: amount 1000, cash 300
                // and cashless 200 give 500 under the chosen label. The value goes through
                // priceFormat from new BigDecimal(double), not through formatPrice. A fully paid
                // operation still prints this line, showing zero.
                double creditAmount = operation.getAmount() - operation.getCash() - operation.getCashless();

                br = new ReportBuilder();
                br.title = footer;
                br.subtitle = priceFormat.format(new BigDecimal(creditAmount));

                b.addLine(br);
            }

            // Dash rule that separates one operation type's block from the next.
            br = new ReportBuilder();
            br.separator = '-';
            br.title = "-";
            b.addLine(br);
        }

        // Every service operation whose type differs from the DEPOSIT type string is shown as a
        // withdrawal, so only two captions occur. The switch's default branch is never reached
        // because moneyPlacementType only ever holds those two values.
        for (ServiceOperationView serviceOperation : serviceOperations) {
            br = new ReportBuilder();
            String operationType;
            MoneyPlacementType moneyPlacementType = MoneyPlacementType.WITHDRAWAL;

            if (serviceOperation.getType().equals(TradeOperationType.DEPOSIT.getType())) {
                moneyPlacementType = MoneyPlacementType.DEPOSIT;
            }

            switch (moneyPlacementType) {
                case WITHDRAWAL:
                    operationType = "ВЫПЛАТЫ";
                    break;
                case DEPOSIT:
                    operationType = "ВНЕСЕНИЯ";
                    break;
                default:
                    throw new UnsupportedEnumValueException(moneyPlacementType);
            }

            br.title = operationType;
            br.subtitle = this.formatId(serviceOperation.getTotalCount());

            // Uses the same layout as trade operations: caption with total count, then shift count
            // with amount, then a dash rule.
            br = TextHelpers.addAndCreateRequest(b, br);
            br.title = this.formatId(serviceOperation.getCount());
            br.subtitle = this.formatPrice(BigDecimal.valueOf(serviceOperation.getAmount()));

            br = TextHelpers.addAndCreateRequest(b, br);
            br.separator = '-';
            br.title = "-";
            b.addLine(br);
        }
    }

    /**
     * Writes the non-resettable totals at shift end: cash in the drawer and revenue first, then
     * ten operation-type amounts three times over — all payment forms, then cash, then cashless.
     * The type order is SELL, BUY, SELL_RETURN, BUY_RETURN, ADVANCE, ADVANCE_CLOSING,
     * ADVANCE_RETURN, CREDIT, CREDIT_CLOSING, CREDIT_RETURN. A null endAccums skips the whole
     * block, heading included.
     */
    public final void writeUnclosedCash(EndWorkSessionAccumulationsDto endAccums, double cashSum, double revenue, ReceiptBuilder b) {
        if (endAccums == null) {
            return;
        }

        ReportBuilder br = new ReportBuilder();
        br.separator = '*';
        br.footer = "*";
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = "НЕОБНУЛЯЕМЫЕ СУММЫ НА КОНЕЦ СМЕНЫ";
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = "НАЛИЧНЫХ В КАССЕ";
        // Converts the double exactly and rounds it to two places with HALF_EVEN before
        // formatting, so ties go to the even last digit: 10.125 becomes 10.12 and 10.375 becomes
        // 10.38. Revenue on the next line is rounded the same way.
        br.subtitle = this.formatPrice(new BigDecimal(cashSum).setScale(2, RoundingMode.HALF_EVEN));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = "ВЫРУЧКА";
        br.subtitle = this.formatPrice(new BigDecimal(revenue).setScale(2, RoundingMode.HALF_EVEN));

        br = TextHelpers.addAndCreateRequest(b, br);
        // Unlike cashSum and revenue, accumulator amounts go through BigDecimal.valueOf, which
        // uses the double's canonical decimal string, and are not rescaled here.
        br.title = Prefs.operationTypeName(TradeOperationType.SELL);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getSellAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.BUY);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getBuyAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.SELL_RETURN);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getSellReturnAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.BUY_RETURN);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getBuyReturnAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.ADVANCE);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getAdvanceAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.ADVANCE_CLOSING);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getAdvanceClosingAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.ADVANCE_RETURN);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getAdvanceReturnAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.CREDIT);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getCreditAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.CREDIT_CLOSING);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getCreditClosingAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.CREDIT_RETURN);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getCreditReturnAmount()));

        br = TextHelpers.addAndCreateRequest(b, br);
        // Sub-heading for the cash-only breakdown; the ten lines after it read the *CashAmount
        // getters in the same order as the totals above.
        br.footer = "НАЛИЧНЫМИ";
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.SELL);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getSellCashAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.BUY);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getBuyCashAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.SELL_RETURN);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getSellReturnCashAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.BUY_RETURN);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getBuyReturnCashAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.ADVANCE);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getAdvanceCashAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.ADVANCE_CLOSING);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getAdvanceClosingCashAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.ADVANCE_RETURN);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getAdvanceReturnCashAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.CREDIT);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getCreditCashAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.CREDIT_CLOSING);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getCreditClosingCashAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.CREDIT_RETURN);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getCreditReturnCashAmount()));

        br = TextHelpers.addAndCreateRequest(b, br);
        // Sub-heading for the cashless breakdown, again the same ten types in the same order, read
        // from the *CashlessAmount getters.
        br.footer = "БЕЗНАЛИЧНЫМИ";
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.SELL);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getSellCashlessAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.BUY);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getBuyCashlessAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.SELL_RETURN);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getSellReturnCashlessAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.BUY_RETURN);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getBuyReturnCashlessAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.ADVANCE);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getAdvanceCashlessAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.ADVANCE_CLOSING);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getAdvanceClosingCashlessAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.ADVANCE_RETURN);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getAdvanceReturnCashlessAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.CREDIT);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getCreditCashlessAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.CREDIT_CLOSING);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getCreditClosingCashlessAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.CREDIT_RETURN);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(endAccums.getCreditReturnCashlessAmount()));

        // Only this last line goes through addLine; every earlier one was handed over by
        // addAndCreateRequest.
        b.addLine(br);
    }

    /**
     * Writes, under the last-server-session heading, the time taken from shiftSettings.enabledAt,
     * then the size of the transmission queue broken down by kind. Both DAO reads go through
     * callAndWait, so the calling thread waits for each. If the settings read yields null, the
     * method returns before printing anything, queue counts included.
     */
    public final void writeDocumentsCount(ReceiptBuilder b) {
        ShiftSettings shiftSettings = ExecutorHolder.getInstance().callAndWait(appSettingsDao::get);

        if (shiftSettings == null) {
            return;
        }

        ReportBuilder br = new ReportBuilder();
        br.separator = '*';
        br.footer = "*";
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = "ПОСЛЕДНИЙ СЕАНС СВЯЗИ С СЕРВЕРОМ";

        String openShiftAt = shiftSettings.enabledAt;
        String date = "";

        // A null or blank enabledAt leaves date empty, so the heading line still prints with no
        // value beside it.
        if (openShiftAt != null && !openShiftAt.trim().equals("")) {
            // Two input shapes are accepted: an ISO-like form with milliseconds and a numeric zone
            // offset, and a day-first form with comma-separated milliseconds and a literal GMT
            // before the offset. Either one is re-rendered as day.month.year hours:minutes:seconds
            // in the Asia/Bishkek zone, so the printed clock time follows that zone, not the
            // device default.
            SimpleDateFormat isoSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            SimpleDateFormat formattedSdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ENGLISH);
            DateFormat otherSdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss,SSS 'GMT'Z");

            try {
                formattedSdf.setTimeZone(DateTimeZone.forID("Asia/Bishkek").toTimeZone());
                Date dateOpenShiftAt = isoSdf.parse(openShiftAt);
                assert dateOpenShiftAt != null;

                date = formattedSdf.format(dateOpenShiftAt);
            } catch (ParseException e) {
                try {
                    formattedSdf.setTimeZone(DateTimeZone.forID("Asia/Bishkek").toTimeZone());
                    Date dateOpenShiftAt = otherSdf.parse(openShiftAt);
                    assert dateOpenShiftAt != null;

                    date = formattedSdf.format(dateOpenShiftAt);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
        }

        br.subtitle = date;

        b.addLine(br);

        // A null result is treated as an empty queue, which prints a total of zero and zero on
        // every breakdown line.
        List<Record> docs = ExecutorHolder.getInstance().callAndWait(turnDao::getAll);

        if (docs == null) {
            docs = new ArrayList<>();
        }

        int xReportCount = 0;
        int zReportCount = 0;

        // Records are classified by comparing text with the two request codes, so every record's
        // text must be non-null.
        for (Record doc : docs) {
            if (doc.text.equals(TurnRequestType.X_REPORT.getCode())) {
                xReportCount++;
            }

            if (doc.text.equals(TurnRequestType.CLOSE_WORK_SESSION.getCode())) {
                zReportCount++;
            }
        }

        // Everything that is neither an X-report nor a Z-report counts as an operation: 10 queued
        // records with 2 X and 1 Z give 7. The clamp below keeps the printed figure non-negative.
        int operationsCount = docs.size() - xReportCount - zReportCount;

        if (operationsCount < 0) {
            operationsCount = 0;
        }

        br = new ReportBuilder();
        // The total counts every queued record, so the three breakdown lines add up to it unless
        // the clamp changed the operations figure.
        br.title = "ДОКУМЕНТОВ В ОЧЕРЕДИ НА ПЕРЕДАЧУ ВСЕГО";
        br.subtitle = this.formatId(docs.size());

        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = "ИЗ НИХ";

        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = "* ОПЕРАЦИЙ";
        br.subtitle = this.formatId(operationsCount);

        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = "* X-ОТЧЕТОВ";
        br.subtitle = this.formatId(xReportCount);

        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = "* Z-ОТЧЕТОВ";
        br.subtitle = this.formatId(zReportCount);

        b.addLine(br);
    }

    /**
     * Writes one per-section row: the title is the formatted count followed by the operation name,
     * and the subtitle is the amount through priceFormat.
     */
    public final void writeOperationLine(ReceiptBuilder b, TradeOperationType operationType, int count, double amount) {
        ReportBuilder br = new ReportBuilder();
        br.setTitle("%s %s", formatId(count), Prefs.operationTypeName(operationType));
        br.subtitle = priceFormat.format(new BigDecimal(amount));

        b.addLine(br);
    }

    /**
     * Same as writeOperationLine without the count; used for the combined totals, where only
     * amounts are shown.
     */
    public final void writeOperationAmountLine(ReceiptBuilder b, TradeOperationType operationType, double amount) {
        ReportBuilder br = new ReportBuilder();
        br.setTitle("%s", Prefs.operationTypeName(operationType));
        br.subtitle = priceFormat.format(new BigDecimal(amount));

        b.addLine(br);
    }

    /**
     * Writes each section's counts and amounts for seven operation types, then one combined total
     * block. The starred heading prints even for an empty list, and an empty list returns before
     * the filler and the total. Totals are kept under the single key "sectionTotal", so
     * allSections never holds more than one entry and the final loop prints one block.
     */
    public final void writeSectionsReport(List<SectionViewDto> sections,
                                          ReceiptBuilder b) {
        ReportBuilder br = new ReportBuilder();
        br.separator = '*';
        br.footer = "*";
        br = TextHelpers.addAndCreateRequest(b, br);
        br.footer = "ОТЧЕТ ПО СЕКЦИЯМ";
        br = TextHelpers.addAndCreateRequest(b, br);
        br.separator = '*';
        br.footer = "*";

        b.addLine(br);

        if (sections.size() == 0) {
            return;
        }

        Map<String, SectionViewDto> allSections = new HashMap<>();

        for (SectionViewDto section : sections) {
            br = new ReportBuilder();
            br.footer = String.format("%s %s", "СЕКЦИЯ", section.getName());
            b.addLine(br);

            // ADVANCE, ADVANCE_RETURN and CREDIT_CLOSING are summed into the total by
            // mergeSectionViews but get no row here or in the totals.
            this.writeOperationLine(b, TradeOperationType.SELL, section.getSellCount(), section.getSellAmount());
            this.writeOperationLine(b, TradeOperationType.BUY, section.getBuyCount(), section.getBuyAmount());
            this.writeOperationLine(b, TradeOperationType.SELL_RETURN, section.getSellReturnCount(), section.getSellReturnAmount());
            this.writeOperationLine(b, TradeOperationType.BUY_RETURN, section.getBuyReturnCount(), section.getBuyReturnAmount());
            this.writeOperationLine(b, TradeOperationType.ADVANCE_CLOSING, section.getAdvanceClosingCount(), section.getAdvanceClosingAmount());
            this.writeOperationLine(b, TradeOperationType.CREDIT, section.getCreditCount(), section.getCreditAmount());
            this.writeOperationLine(b, TradeOperationType.CREDIT_RETURN, section.getCreditReturnCount(), section.getCreditReturnAmount());

            // Keeps a running total: the first section is merged into a fresh SectionViewDto named
            // "sectionTotal", and each later section into the previous total. With sell amounts
            // 100 and 250, the total row shows 350. mergeSectionViews names its result after the
            // first argument, so the name stays "sectionTotal".
            if (allSections.containsKey("sectionTotal")) {
                SectionViewDto sectionView = allSections.remove("sectionTotal");

                if (sectionView != null) {
                    allSections.put("sectionTotal", mergeSectionViews(sectionView, section));
                }
            } else {
                allSections.put("sectionTotal", mergeSectionViews(new SectionViewDto("sectionTotal"), section));
            }
        }

        // A filler of '=' separates the per-section rows from the combined total.
        b.addFillerLine('=');

        br = new ReportBuilder();
        br.title = "ВСЕГО";
        b.addLine(br);

        for (SectionViewDto section : allSections.values()) {
            this.writeOperationAmountLine(b, TradeOperationType.SELL, section.getSellAmount());
            this.writeOperationAmountLine(b, TradeOperationType.BUY, section.getBuyAmount());
            this.writeOperationAmountLine(b, TradeOperationType.SELL_RETURN, section.getSellReturnAmount());
            this.writeOperationAmountLine(b, TradeOperationType.BUY_RETURN, section.getBuyReturnAmount());
            this.writeOperationAmountLine(b, TradeOperationType.ADVANCE_CLOSING, section.getAdvanceClosingAmount());
            this.writeOperationAmountLine(b, TradeOperationType.CREDIT, section.getCreditAmount());
            this.writeOperationAmountLine(b, TradeOperationType.CREDIT_RETURN, section.getCreditReturnAmount());
        }

    }

    /**
     * Writes the report-type heading (without reset for X, with reset for Z), then the
     * non-resettable totals at shift start. The layout matches writeUnclosedCash: ten totals, ten
     * cash amounts, ten cashless amounts, in the same type order. A null starterAccums skips
     * everything, including the report-type heading.
     */
    public final void writeCashAccumulations(StartWorkSessionAccumulationsDto starterAccums,
                                             ReceiptBuilder b,
                                             boolean isX) {
        if (starterAccums == null) {
            return;
        }

        ReportBuilder br = new ReportBuilder();
        br.separator = '*';
        br.footer = "*";
        br = TextHelpers.addAndCreateRequest(b, br);
        br.footer = isX ? "ОТЧЕТ БЕЗ ГАШЕНИЯ" : "ОТЧЕТ С ГАШЕНИЕМ";
        br = TextHelpers.addAndCreateRequest(b, br);
        br.separator = '*';
        br.footer = "*";
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = "НЕОБНУЛЯЕМЫЕ СУММЫ НА НАЧАЛО СМЕНЫ";
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.SELL);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getSellAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.BUY);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getBuyAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.SELL_RETURN);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getSellReturnAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.BUY_RETURN);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getBuyReturnAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.ADVANCE);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getAdvanceAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.ADVANCE_CLOSING);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getAdvanceClosingAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.ADVANCE_RETURN);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getAdvanceReturnAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.CREDIT);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getCreditAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.CREDIT_CLOSING);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getCreditClosingAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.CREDIT_RETURN);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getCreditReturnAmount()));

        br = TextHelpers.addAndCreateRequest(b, br);
        br.footer = "НАЛИЧНЫМИ";
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.SELL);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getSellCashAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.BUY);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getBuyCashAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.SELL_RETURN);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getSellReturnCashAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.BUY_RETURN);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getBuyReturnCashAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.ADVANCE);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getAdvanceCashAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.ADVANCE_CLOSING);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getAdvanceClosingCashAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.ADVANCE_RETURN);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getAdvanceReturnCashAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.CREDIT);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getCreditCashAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.CREDIT_CLOSING);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getCreditClosingCashAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.CREDIT_RETURN);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getCreditReturnCashAmount()));

        br = TextHelpers.addAndCreateRequest(b, br);
        br.footer = "БЕЗНАЛИЧНЫМИ";
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.SELL);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getSellCashlessAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.BUY);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getBuyCashlessAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.SELL_RETURN);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getSellReturnCashlessAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.BUY_RETURN);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getBuyReturnCashlessAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.ADVANCE);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getAdvanceCashlessAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.ADVANCE_CLOSING);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getAdvanceClosingCashlessAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.ADVANCE_RETURN);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getAdvanceReturnCashlessAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.CREDIT);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getCreditCashlessAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.CREDIT_CLOSING);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getCreditClosingCashlessAmount()));
        br = TextHelpers.addAndCreateRequest(b, br);
        br.title = Prefs.operationTypeName(TradeOperationType.CREDIT_RETURN);
        br.subtitle = this.formatPrice(BigDecimal.valueOf(starterAccums.getCreditReturnCashlessAmount()));

        b.addLine(br);
    }

    /**
     * Writes the tax report in two parts: a legend of tax literals with their rates, sorted by
     * literal, then the base and tax amount for each tax group and operation type. The starred
     * heading always prints.
     */
    public final void writeTaxesReport(List<TaxViewDto> taxes,
                                       ReceiptBuilder b) {
        ReportBuilder br = new ReportBuilder();
        br.separator = '*';
        br.footer = "*";
        br = TextHelpers.addAndCreateRequest(b, br);
        br.footer = "ОТЧЕТ ПО НАЛОГАМ";
        br = TextHelpers.addAndCreateRequest(b, br);
        br.separator = '*';
        br.footer = "*";

        b.addLine(br);

        // An empty list also skips the legend and the rule, leaving only the heading.
        if (taxes.size() == 0) {
            return;
        }

        Map<Character, String> taxesMap = new HashMap<>();

        // Only the first group seen for each literal sets the legend rate; later rows with the
        // same literal are not compared with it.
        for (TaxViewDto tax : taxes) {
            char literal = tax.getTaxGroup().getTaxLiteral();

            if (!taxesMap.containsKey(literal)) {
                String taxPercent;

                // The rate text comes from the group's display name, not from a numeric field:
                // "Ставка НДС 12%" yields "12%", and the five zero-rate or exempt names all yield
                // "0%". Any other name throws IllegalArgumentException, which aborts building the
                // whole report.
                switch (tax.getTaxGroup().getName()) {
                    case "Ставка НДС 20%":
                        taxPercent = String.format("%s", 20) + '%';
                        break;
                    case "Ставка НДС 12%":
                        taxPercent = String.format("%s", 12) + '%';
                        break;
                    case "НСП 5%":
                        taxPercent = String.format("%s", 5) + '%';
                        break;
                    case "НСП 3%":
                        taxPercent = String.format("%s", 3) + '%';
                        break;
                    case "НСП 2%":
                        taxPercent = String.format("%s", 2) + '%';
                        break;
                    case "НСП 1%":
                        taxPercent = String.format("%s", 1) + '%';
                        break;
                    case "Ставка НДС 0%":
                    case "Освобожденная от НДС":
                    case "НСП 0%":
                    case "Без НДС":
                    case "Без НСП":
                        taxPercent = String.format("%s", 0) + '%';
                        break;
                    default:
                        throw new IllegalArgumentException();
                }

                taxesMap.put(literal, taxPercent);
            }
        }

        // TreeMap orders the legend by the literal's char value, so the order of the input rows
        // has no effect on it.
        Map<Character, String> sortedTaxesMap = new TreeMap<>(taxesMap);

        for (Map.Entry<Character, String> entry : sortedTaxesMap.entrySet()) {
            br = new ReportBuilder();
            br.title = "НАЛОГ " + entry.getKey();
            br.subtitle = entry.getValue();

            b.addLine(br);
        }

        br = new ReportBuilder();
        br.separator = '-';
        br.title = "-";
        b.addLine(br);

        Map<String, TaxViewDto> allTaxesMap = new HashMap<>();

        // Rows are merged by group name and operation type, the two strings joined directly into
        // one key. Two SELL rows of the same group with bases 100 and 50 and tax 12 and 6 become
        // one row with base 150 and tax 18. The sum is built on a new TaxViewDto; the row already
        // stored is not changed.
        for (TaxViewDto tax : taxes) {
            String key = String.format("%s%s", tax.getTaxGroup().getName(), tax.getOperationType());

            if (allTaxesMap.containsKey(key)) {
                TaxViewDto sumTax = allTaxesMap.remove(key);
                TaxViewDto tempTax = new TaxViewDto();

                if (sumTax.getTaxGroup() != null) {
                    tempTax.setTaxGroup(sumTax.getTaxGroup());
                }

                tempTax.setTaxBase(sumTax.getTaxBase().add(tax.getTaxBase()));
                tempTax.setAmount(sumTax.getAmount().add(tax.getAmount()));
                tempTax.setOperationType(sumTax.getOperationType());

                allTaxesMap.put(key, tempTax);
            } else {
                allTaxesMap.put(key, tax);
            }
        }

        // Merged rows print grouped by operation type in this fixed order. Rows of types not in
        // these seven, such as ADVANCE, never print. Within one type, HashMap iteration decides
        // the order of the groups.
        writeTaxOperations(b, allTaxesMap.values(), TradeOperationType.SELL);
        writeTaxOperations(b, allTaxesMap.values(), TradeOperationType.BUY);
        writeTaxOperations(b, allTaxesMap.values(), TradeOperationType.SELL_RETURN);
        writeTaxOperations(b, allTaxesMap.values(), TradeOperationType.BUY_RETURN);
        writeTaxOperations(b, allTaxesMap.values(), TradeOperationType.ADVANCE_CLOSING);
        writeTaxOperations(b, allTaxesMap.values(), TradeOperationType.CREDIT);
        writeTaxOperations(b, allTaxesMap.values(), TradeOperationType.CREDIT_RETURN);
    }

    /**
     * Keeps only the merged rows of one operation type and writes four lines for each: type with
     * group name, tax base, tax amount, and a dash rule. Base and amount are rendered with
     * String.format("%s"), that is, their toString, not formatPrice.
     */
    public final void writeTaxOperations(ReceiptBuilder b, Collection<TaxViewDto> taxes, TradeOperationType type) {
        for (TaxViewDto tax: taxes) {
            if (!tax.getOperationType().equals(type.getType())) {
                continue;
            }

            ReportBuilder br = new ReportBuilder();
            br.title = Prefs.operationTypeName(type);
            br.subtitle = String.format("%s", tax.getTaxGroup().getName());

            br = TextHelpers.addAndCreateRequest(b, br);
            br.title = "Налоговая база";
            br.subtitle = String.format("%s", tax.getTaxBase());

            br = TextHelpers.addAndCreateRequest(b, br);
            br.title = "Налог";
            br.subtitle = String.format("%s", tax.getAmount());

            br = TextHelpers.addAndCreateRequest(b, br);
            br.separator = '-';
            br.title = "-";
            b.addLine(br);
        }
    }

    /**
     * Reads the shift settings synchronously and returns their enabled flag, treating missing
     * settings as not enabled. buildReport prints the offline notice whenever this returns false.
     */
    public boolean isSessionFlagSet() {
        ShiftSettings s = ExecutorHolder.getInstance().callAndWait(appSettingsDao::get);
        if (s == null) return false;
        return s.enabled;
    }

    /**
     * Builds the complete report for X_REPORT or Z_REPORT; any other type throws
     * UnsupportedEnumValueException. Sections appear in this order: opening duplicate banner (Z
     * only), header, title, date, shift number, sections and taxes unless in acceptance mode,
     * start accumulations, operations, end accumulations, queue counts, trailer, optional offline
     * notice, closing duplicate banner.
     */
    public Document buildReport(ReportType type) {
        Document doc = new Document();

        if (headerLocation == HeaderLocation.TOP) {
            ReceiptBuilder b = new ReceiptBuilder(doc);
            ReportBuilder br = new ReportBuilder();

            // A reprinted Z-report is framed by the duplicate banner both here and after the body;
            // X-reports never get it.
            if (type.equals(ReportType.Z_REPORT) && session.duplicate) {
                printSeparator(b, '*');
                ReportBuilder duplicateLine = new ReportBuilder();
                duplicateLine.footer = "ДУБЛИКАТ";
                b.addLine(duplicateLine);
                printSeparator(b, '*');
            }

            printClicheHeader(b);

            String title = "";

            // The title switch runs before any report data is read, so an unsupported type throws
            // after only the banner and header have been written.
            switch (type) {
                case X_REPORT:
                    title = "X-ОТЧЕТ";
                    break;
                case Z_REPORT:
                    title = "Z-ОТЧЕТ";
                    break;
                default:
                    throw new UnsupportedEnumValueException(type);
            }

            // One ReportBuilder is reused for the title, date and shift-number lines, with its
            // footer overwritten before each add.
            br.footer = title;
            b.addBoldLine(br);

            // A Z-report shows the stored closure time, while an X-report shows the current time,
            // rendered in the same ISO pattern that formatDate2 then reformats.
            String sdt = this.session.closureDateTime;

            if (type != ReportType.Z_REPORT) {
                sdt = Prefs.now().toString("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            }

            // Add report date time line
            br.footer = this.formatDate2(sdt);
            b.addLine(br);

            // Add session number line
            br.footer = String.format("Смена #%s", this.session.number);
            b.addLine(br);


            switch (type) {
                case Z_REPORT:
                    // The Z-report takes operations, service operations, taxes and both
                    // accumulations from zReport but takes its sections from session.summary, so
                    // summary must be present for Z-reports too.
                    ZReport zReport = this.session.zReport;
                    XReport summary = this.session.summary;
                    List<OperationViewDto> operations = zReport.getOperations().getOperationViews();
                    List<ServiceOperationView> serviceOperations = zReport.getServiceOperations().getServiceOperationViews();
                    List<SectionViewDto> sections = summary.getSections().getSectionViews();
                    List<TaxViewDto> taxes = zReport.getTaxes().getTaxViews();
                    StartWorkSessionAccumulationsDto starterAccums = zReport.getStartWorkSessionAccumulations();
                    EndWorkSessionAccumulationsDto endAccums = zReport.getEndWorkSessionAccumulations();
                    // A stored value of 0 under this key means acceptance mode, which omits the
                    // section and tax reports; any other value includes them. The X branch reads
                    // its own key.
                    boolean isInAcceptanceMode = Prefs.of("STATE_Z_REPORT") == 0;

                    if (!isInAcceptanceMode) {
                        this.writeSectionsReport(sections, b);
                        this.writeTaxesReport(taxes, b);
                    }

                    // Passing false selects the with-reset heading; the X branch passes true.
                    this.writeCashAccumulations(starterAccums, b, false);
                    this.writeOperationsInfo(operations, serviceOperations, b);
                    this.writeUnclosedCash(endAccums, zReport.getCashSum(), zReport.getRevenue(), b);
                    this.writeDocumentsCount(b);
                    this.writeFiscalCheckHeader(b);

                    // The offline notice appears when the settings are missing or their enabled
                    // flag is false.
                    if (!isSessionFlagSet()) {
                        this.printOfflineNotice(b);
                    }

                    break;
                case X_REPORT:
                    summary = this.session.summary;
                    operations = summary.getOperations().getOperationViews();
                    serviceOperations = summary.getServiceOperations().getServiceOperationViews();
                    sections = summary.getSections().getSectionViews();
                    taxes = summary.getTaxes().getTaxViews();
                    starterAccums = summary.getStartWorkSessionAccumulations();
                    endAccums = summary.getEndWorkSessionAccumulations();
                    // Works like the Z branch, except that every list and both accumulations come
                    // from summary and the acceptance flag comes from the X-report key.
                    isInAcceptanceMode = Prefs.of("STATE_X_REPORT") == 0;

                    if (!isInAcceptanceMode) {
                        this.writeSectionsReport(sections, b);
                        this.writeTaxesReport(taxes, b);
                    }

                    this.writeCashAccumulations(starterAccums, b, true);
                    this.writeOperationsInfo(operations, serviceOperations, b);
                    this.writeUnclosedCash(endAccums, summary.getCashSum(), summary.getRevenue(), b);
                    this.writeDocumentsCount(b);
                    this.writeFiscalCheckHeader(b);

                    if (!isSessionFlagSet()) {
                        this.printOfflineNotice(b);
                    }

                    break;
                default:
                    throw new UnsupportedEnumValueException(type);
            }

            // Matching closing banner, written after the trailer and any offline notice.
            if (type.equals(ReportType.Z_REPORT) && this.session.duplicate) {
                printSeparator(b, '*');
                br = new ReportBuilder();
                br.footer = "ДУБЛИКАТ";
                b.addLine(br);
                printSeparator(b, '*');
            }
        }

        return doc;
    }

    /**
     * Adds two sections field by field into a new SectionViewDto named after sectionViewFrom; it
     * only reads the two arguments. Sell counts 3 and 2 with amounts 100 and 250 give 5 and 350.
     * Argument order matters only for the name, which is why writeSectionsReport passes the
     * running total first.
     */
    public final SectionViewDto mergeSectionViews(SectionViewDto sectionViewFrom, SectionViewDto sectionViewTo) {
        SectionViewDto sectionViewResult = new SectionViewDto(sectionViewFrom.getName());

        sectionViewResult.setSellAmount(sectionViewTo.getSellAmount() + sectionViewFrom.getSellAmount());
        sectionViewResult.setSellCount(sectionViewTo.getSellCount() + sectionViewFrom.getSellCount());
        sectionViewResult.setSellReturnAmount(sectionViewTo.getSellReturnAmount() + sectionViewFrom.getSellReturnAmount());
        sectionViewResult.setSellReturnCount(sectionViewTo.getSellReturnCount() + sectionViewFrom.getSellReturnCount());
        sectionViewResult.setBuyAmount(sectionViewTo.getBuyAmount() + sectionViewFrom.getBuyAmount());
        sectionViewResult.setBuyCount(sectionViewTo.getBuyCount() + sectionViewFrom.getBuyCount());
        sectionViewResult.setBuyReturnAmount(sectionViewTo.getBuyReturnAmount() + sectionViewFrom.getBuyReturnAmount());
        sectionViewResult.setBuyReturnCount(sectionViewTo.getBuyReturnCount() + sectionViewFrom.getBuyReturnCount());
        sectionViewResult.setAdvanceAmount(sectionViewTo.getAdvanceAmount() + sectionViewFrom.getAdvanceAmount());
        sectionViewResult.setAdvanceCount(sectionViewTo.getAdvanceCount() + sectionViewFrom.getAdvanceCount());
        sectionViewResult.setAdvanceClosingAmount(sectionViewTo.getAdvanceClosingAmount() + sectionViewFrom.getAdvanceClosingAmount());
        sectionViewResult.setAdvanceClosingCount(sectionViewTo.getAdvanceClosingCount() + sectionViewFrom.getAdvanceClosingCount());
        sectionViewResult.setAdvanceReturnAmount(sectionViewTo.getAdvanceReturnAmount() + sectionViewFrom.getAdvanceReturnAmount());
        sectionViewResult.setAdvanceReturnCount(sectionViewTo.getAdvanceReturnCount() + sectionViewFrom.getAdvanceReturnCount());
        sectionViewResult.setCreditAmount(sectionViewTo.getCreditAmount() + sectionViewFrom.getCreditAmount());
        sectionViewResult.setCreditCount(sectionViewTo.getCreditCount() + sectionViewFrom.getCreditCount());
        sectionViewResult.setCreditClosingAmount(sectionViewTo.getCreditClosingAmount() + sectionViewFrom.getCreditClosingAmount());
        sectionViewResult.setCreditClosingCount(sectionViewTo.getCreditClosingCount() + sectionViewFrom.getCreditClosingCount());
        sectionViewResult.setCreditAmount(sectionViewTo.getCreditAmount() + sectionViewFrom.getCreditAmount());
        sectionViewResult.setCreditCount(sectionViewTo.getCreditCount() + sectionViewFrom.getCreditCount());
        sectionViewResult.setCreditReturnAmount(sectionViewTo.getCreditReturnAmount() + sectionViewFrom.getCreditReturnAmount());
        sectionViewResult.setCreditReturnCount(sectionViewTo.getCreditReturnCount() + sectionViewFrom.getCreditReturnCount());

        return sectionViewResult;
    }
}

/*
 * Runs a cash register's fiscal operations on the device. It builds printable receipt documents
 * for trade operations and for cash deposits or withdrawals, and flattens each document into a
 * content/metadata string pair. It then serializes the fiscal request, stores a local check record
 * and queues the request for sending. It also keeps the running X-report of the last work session,
 * which it reads and writes back through stateStore. A trade goes through buildTradeOperation and
 * then sell or enqueueTradeOperation, while deposit runs the whole cash-movement chain itself.
 * Shared state lives in Prefs keys, the stored session report and two LiveData fields, and many
 * reads block through ExecutorHolder.callAndWait.
 */
package app.fiscal.init;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.bill.model.AppExecutors;
import app.bill.model.CashDeskRecord;
import app.bill.model.LogManager;
import app.bill.model.NetworkBoundResource;
import app.bill.model.ReportBuilder;
import app.bill.model.StringPair;
import app.db.dao.AppSettingsDao;
import app.db.dao.ProductDao;
import app.db.dao.ReturnOperationDao;
import app.db.dao.SessionDao;
import app.db.entity.Client;
import app.db.entity.Currency;
import app.db.entity.KkmInfo;
import app.db.entity.MoneyPlacement;
import app.db.entity.Placement;
import app.db.entity.Record;
import app.db.entity.ReturnOperation;
import app.db.entity.SessionReport;
import app.db.entity.Tax;
import app.db.entity.TaxLine;
import app.db.entity.Trade;
import app.db.entity.Transaction;
import app.document.Document;
import app.document.element.BarcodeElement;
import app.document.element.Element2;
import app.document.element.ImageElement;
import app.document.element.TextElement;
import app.fiscal.converter.ExtendedFiscalConverter;
import app.fiscal.report.ItemReceiptPrinter;
import app.fiscal.report.ReceiptBuilder;
import app.fiscal.report.RowComparator;
import app.fiscal.report.SaleReceiptPrinter;
import app.fiscal.request.AbstractPaymentItem;
import app.fiscal.request.AdvanceClosingRequest;
import app.fiscal.request.AdvanceRequest;
import app.fiscal.request.AdvanceReturnRequest;
import app.fiscal.request.BaseOperationRequest;
import app.fiscal.request.BuyRequest;
import app.fiscal.request.BuyReturnRequest;
import app.fiscal.request.Commodities;
import app.fiscal.request.CreditClosingRequest;
import app.fiscal.request.CreditRequest;
import app.fiscal.request.CreditReturnRequest;
import app.fiscal.request.IncomeOperationRequest;
import app.fiscal.request.ItemizedOperationRequest;
import app.fiscal.request.OutgoingOperationRequest;
import app.fiscal.request.Payments;
import app.fiscal.request.SellRequest;
import app.fiscal.request.SellReturnRequest;
import app.fiscal.session.DraftSession;
import app.fiscal.session.FinalSession;
import app.fiscal.session.FiscalCallable;
import app.fiscal.session.PaymentConverter;
import app.net.log.ExecutorHolder;
import app.operations.model.trade.PaymentSumEntry;
import app.operations.model.trade.TradeOperation;
import app.report.model.XReport;
import app.settings.ShiftSettings;
import app.trade.amount.BasicTradeAmount;
import app.trade.amount.TradeAmount;
import app.ui.model.FiscalRecord;
import app.prefs.Prefs;
import fiscal.repository.PingRepository;

import com.mivano.core.exceptions.UnsupportedEnumValueException;
import com.mivano.core.exceptions.UnsupportedObjectTypeException;
import com.mivano.core.models.dtos.base.Resource;
import com.mivano.core.models.dtos.base.ResponseHandler;
import com.mivano.core.models.dtos.xmls.CommodityItemDto;
import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.CloseCurrentWorkSessionRequestDto;
import com.mivano.core.models.dtos.xmls.fiscalReportRequest.BaseFiscalReport;
import com.mivano.core.models.dtos.xmls.fiscalReportRequest.BaseFiscalReportEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.fiscalReportRequest.BaseFiscalReportEnvelopeResponseDto;
import com.mivano.core.models.dtos.xmls.fiscalReportRequest.FiscalReportByWorkSessionDateRequest;
import com.mivano.core.models.dtos.xmls.fiscalReportRequest.FiscalReportByWorkSessionNumberRequest;
import com.mivano.core.models.dtos.xmls.fiscalReportRequest.FiscalReportResponseDataDto;
import com.mivano.core.models.dtos.xmls.fiscalReportRequest.FiscalReportResponseDto;
import com.mivano.core.models.dtos.xmls.fiscalReportRequest.ResultFiscalReportDataDto;
import com.mivano.core.models.dtos.xmls.openCurrentWorkSession.OpenCurrentWorkSessionRequestDto;
import com.mivano.core.models.dtos.xmls.ping.BasePingEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.xreport.response.EndWorkSessionAccumulationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.OperationViewDto;
import com.mivano.core.models.dtos.xmls.xreport.response.SectionViewDto;
import com.mivano.core.models.dtos.xmls.xreport.response.SectionsTotalDto;
import com.mivano.core.models.dtos.xmls.xreport.response.ServiceOperationView;
import com.mivano.core.models.dtos.xmls.xreport.response.TaxGroupDto;
import com.mivano.core.models.dtos.xmls.xreport.response.TaxViewDto;
import com.mivano.core.models.dtos.xmls.xreport.response.TaxesViewsDto;
import com.mivano.core.models.enums.BarcodeType;
import com.mivano.core.models.enums.DocumentSpecialSymbols;
import com.mivano.core.models.enums.FiscalReportType;
import com.mivano.core.models.enums.HeaderLocation;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.MoneyPlacementType;
import com.mivano.core.models.enums.OpenCashDeskStatus;
import com.mivano.core.models.enums.OperationQueueType;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.StaticDocumentEntryLocation;
import com.mivano.core.models.enums.TaxRegimeType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.core.models.enums.TurnRequestType;
import com.mivano.core.models.view.FiscalReportModel;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTimeZone;

// класс взаимодействия с api фискализации
public class FiscalizationRepository {

    public MutableLiveData<CashDeskRecord> statusLiveData = new MutableLiveData<>();
    /**
     * Set to null at the start of each getFiscalReport call. It is filled from the network
     * callback with the response's result object only when the response code is one of the handled
     * ones. Until then, observers see null while a request is in flight.
     */
    public final MutableLiveData<ResultFiscalReportDataDto> fiscalReportResult = new MutableLiveData<>();

    /**
     * Assigned but not read by any method shown here; the check table used by createCheck is
     * reached as operationRepository.checkDao instead.
     */
    public final SessionDao checkDao;
    public final ProductDao documentDao;
    /**
     * Passed to every ItemReceiptPrinter that buildTradeOperation creates; the printer is the only
     * user of it in this class.
     */
    public final AppSettingsDao formatter;
    /**
     * Used only by getFiscalReport: its client gets the base URL and its liveApi sends the fiscal
     * report envelope.
     */
    public final PingRepository apiClient;
    /**
     * Source of document numbers, stored checks and the product box. createCheck and
     * createServiceCheck reach through it to its checkDao, counterDao, checkSender, logger and
     * normalizeBill.
     */
    public final CheckRepository operationRepository;
    /**
     * Stores the Record rows made by enqueueOperation. updateShiftState asks it whether offline
     * checks remain, and any such check keeps the shift flag switched off.
     */
    public final TurnRepository requestSender;
    /**
     * Holds the work session reports. getLast returns the report whose summary is the X-report
     * that recordServiceMoney, buildTradeOperation and updateSessionAccumulations change and save
     * back with update.
     */
    public final WorkSessionRepository stateStore;
    public final TaxGroupRepository taxGroupProvider;
    public final LogManager logger;
    public final PaymentConverter paymentConverter;
    public final DraftSession reportConverter;
    public final FinalSession documentConverter;
    /**
     * Queue of Transaction rows: the open and close of a work session, and trade operations queued
     * without sending. deleteLastAwaitOperation removes the newest row.
     */
    public final OperationQueueRepository operationQueue;
    /**
     * Only its clearCheck is called, from deleteLastAwaitOperation, after the newest queued
     * Transaction has been removed.
     */
    public final ProductRepository awaitQueue;
    public final ReturnOperationDao returnOperationDao;
    public LifecycleOwner lifecycleOwner;

    public final ExtendedFiscalConverter extendedFiscalConverter;


    /**
     * Only assigns collaborators to fields. Nothing is read, queued or sent until a method is
     * called, and both LiveData fields start with no value.
     */
    public FiscalizationRepository(WorkSessionRepository stateStore,
                                   CheckRepository operationRepository,
                                   TurnRepository requestSender,
                                   PingRepository apiClient,
                                   SessionDao checkDao,
                                   ProductDao documentDao,
                                   AppSettingsDao formatter,
                                   TaxGroupRepository taxGroupProvider,
                                   LogManager logger,
                                   PaymentConverter paymentConverter,
                                   DraftSession reportConverter,
                                   FinalSession documentConverter,
                                   ExtendedFiscalConverter extendedFiscalConverter,
                                   OperationQueueRepository operationQueue,
                                   ProductRepository awaitQueue,
                                   ReturnOperationDao returnOperationDao,
                                   fiscal.repository.WorkSessionRepository sessionProvider
    ) {
        this.checkDao = checkDao;
        this.documentDao = documentDao;
        this.formatter = formatter;
        this.apiClient = apiClient;
        this.operationRepository = operationRepository;
        this.requestSender = requestSender;
        this.stateStore = stateStore;
        this.paymentConverter = paymentConverter;
        this.documentConverter = documentConverter;
        this.reportConverter = reportConverter;
        this.taxGroupProvider = taxGroupProvider;
        this.extendedFiscalConverter = extendedFiscalConverter;
        this.logger = logger;
        this.operationQueue = operationQueue;
        this.awaitQueue = awaitQueue;
        this.returnOperationDao = returnOperationDao;
    }

    /**
     * Records a cash deposit or withdrawal in the last session's X-report. Every service operation
     * view whose type string equals the placement type's gets the amount added and both counts
     * raised by one. The cash sum moves up or down, and the whole report is written back through
     * stateStore. If no view matches, only the cash sum changes.
     */
    public void recordServiceMoney(double amount, MoneyPlacementType type) {
        SessionReport report = stateStore.getLast();
        XReport summary = report.summary;
        List<ServiceOperationView> operations = summary.getServiceOperations().getServiceOperationViews();
        int index = 0;
        // The list is changed in place. If several views share a type, each of them is updated, so
        // the amount is counted more than once.
        for (ServiceOperationView op : operations) {
            if (op.getType().equals(type.getType())) {
                op.setAmount(op.getAmount() + amount);
                op.setCount(op.getCount() + 1);
                op.setTotalCount(op.getTotalCount() + 1);
                operations.set(index, op);
            }
            index += 1;
        }
        // Only DEPOSIT adds to the cash sum; every other placement type is treated as money taken
        // out. Example: cash sum 1000, deposit 200 gives 1200, while a withdrawal of 200 gives
        // 800.
        if (type == MoneyPlacementType.DEPOSIT) {
            summary.setCashSum(summary.getCashSum() + amount);
        } else {
            summary.setCashSum(summary.getCashSum() - amount);
        }
        summary.getServiceOperations().setServiceOperationViews(operations);
        report.summary = summary;
        // Persisting is the last step, so an exception thrown earlier leaves the stored report
        // unchanged.
        stateStore.update(report);
    }

    /**
     * Stores a raw request as a Record for the current work session. The Record keeps
     * operationRepository.getMaxId(), the raw data, the type code, the session number and the cash
     * desk code. When the session info has no last state or no current work session, the call is
     * logged and nothing is stored.
     */
    public final void enqueueOperation(String rawData, String type) {
        logger.log(LogType.INFO, "NFDFiscalizationReposit", "Добавлена в очередь: ", rawData, type);
        Client sessionInfo = getSessionInfo();
        if (sessionInfo.lastState != null && sessionInfo.lastState.getCurrentWorkSession() != null) {
            final long workSessionNumber = sessionInfo.lastState.getCurrentWorkSession().getNumber();
            requestSender.create(new Record(operationRepository.getMaxId(), rawData, type, workSessionNumber, sessionInfo.cashDeskCode));
        }
    }

    /**
     * Builds a TradeOperation with its printable receipt attached. The steps are: copy and adjust
     * the items, number the document, group the taxes and add tax views to the session X-report,
     * then print the item rows, total, payments, change, tax groups, tax regime, footers and a QR
     * code built from the settings template. Because the X-report is changed here, each call adds
     * tax views to the stored session even if the operation is never sent.
     */
    public TradeOperation buildTradeOperation(final BigDecimal totalAmount, final List<CommodityItemDto> commodityItems, PaymentType paymentType, TradeOperationType operationType, Currency currency, BigDecimal givenAmount, BigDecimal changeAmount, int requestIndex) {
        // Exactly one payment entry is created, holding the whole total in the given payment type,
        // so the receipt prints a single payment line.
        ArrayList<PaymentSumEntry> payments = new ArrayList<>(Collections.singletonList(new PaymentSumEntry(paymentType, totalAmount)));
        ArrayList<CommodityItemDto> commodities = new ArrayList<>();
        // Read once before the loop, even for cash payments; only CARD payments use it.
        Tax stTax = taxGroupProvider.getById(7);
        // A null or empty item list gives an operation with no commodities. The items added are
        // the caller's own objects, so the ST group set below for CARD payments also changes the
        // caller's list.
        if (commodityItems != null && !commodityItems.isEmpty()) {
            for (CommodityItemDto commodity : commodityItems) {
                if (paymentType == PaymentType.CARD) {
                    // для безнала проставляем ставку ст
                    commodity.setTaxGroupST(stTax);
                }
                commodities.add(commodity);
            }
        }
        // The document number comes from operationRepository and goes into the TradeOperation
        // constructor; the request index is stored separately as operationNumber.
        int number = operationRepository.getNextDocumentNumber();
        // The total is rounded to two places with banker's rounding: 10.125 becomes 10.12 and
        // 10.135 becomes 10.14.
        TradeOperation operation = new TradeOperation(operationType, commodities, payments, givenAmount, changeAmount, totalAmount.setScale(2, BigDecimal.ROUND_HALF_EVEN), currency, number);
        operation.operationNumber = requestIndex;
        // ADVANCE and CREDIT_CLOSING skip tax grouping and add nothing to the session's tax views,
        // so operation.amounts is not set by this method for them.
        if (operationType != TradeOperationType.ADVANCE && operationType != TradeOperationType.CREDIT_CLOSING) {
            // groupTaxes also writes the VAT and ST sums into every commodity. The tax view loop
            // below reads those sums, so the grouping has to run first.
            operation.amounts = groupTaxes(operation.commodities);
            TaxesViewsDto report = new TaxesViewsDto();
            report.setTaxViews(new ArrayList<>());
            // Each commodity adds two tax views, one for VAT and one for ST. Example: sum 112, VAT
            // 10 and ST 2 give a VAT turnover of 102 and an ST turnover of 110, and both views get
            // a tax base of 112 - (10 + 2) = 100.
            for (CommodityItemDto commodity : operation.commodities) {
                // по ндс
                TaxViewDto vatReport = new TaxViewDto();
                // по ст
                TaxViewDto stReport = new TaxViewDto();
                // оборот без ндс
                BigDecimal ndsTurnover = commodity.getSum().subtract(commodity.getVatSum());
                // оборот без ст
                BigDecimal guardTurnover = commodity.getSum().subtract(commodity.getStSum());
                // формируем отчет по ндс
                TaxGroupDto ndsGroup = new TaxGroupDto();
                ndsGroup.setCode(commodity.getTaxGroupVAT().order);
                ndsGroup.setType(commodity.getTaxGroupVAT().type);
                ndsGroup.setName(commodity.getTaxGroupVAT().label);
                ndsGroup.setPercent(commodity.getTaxGroupVAT().rate.intValue());
                ndsGroup.setTaxLiteral(Prefs.taxLiteral(commodity.getTaxGroupVAT()));
                vatReport.setAmount(commodity.getVatSum());
                vatReport.setOperationType(operation.operationType.getDescription());
                vatReport.setTaxGroup(ndsGroup);
                vatReport.setTurnover(ndsTurnover);
                vatReport.setTaxBase(commodity.getSum().subtract(commodity.getVatSum().add(commodity.getStSum())));
                report.getTaxViews().add(vatReport);
                // формируем отчет по ст
                TaxGroupDto scGroup = new TaxGroupDto();
                scGroup.setCode(commodity.getTaxGroupST().order);
                scGroup.setType(commodity.getTaxGroupST().type);
                scGroup.setName(commodity.getTaxGroupST().label);
                scGroup.setPercent(commodity.getTaxGroupST().rate.intValue());
                scGroup.setTaxLiteral(Prefs.taxLiteral(commodity.getTaxGroupST()));
                stReport.setAmount(commodity.getStSum());
                stReport.setOperationType(operation.operationType.getDescription());
                stReport.setTaxGroup(scGroup);
                stReport.setTurnover(guardTurnover);
                stReport.setTaxBase(commodity.getSum().subtract(commodity.getVatSum().add(commodity.getStSum())));
                report.getTaxViews().add(stReport);
            }
            // The new views are appended to the tax views already in the last session's summary,
            // and the report is saved at once.
            SessionReport lastSession = stateStore.getLast();
            XReport summary = lastSession.summary;
            summary.getTaxes().getTaxViews().addAll(report.getTaxViews());
            lastSession.summary = summary;
            stateStore.update(lastSession);
        }
        // Read here only for settings.key, the template from which the QR code text is built.
        Client sessionInfo = getSessionInfo();
        // The printer is built with HeaderLocation.TOP, so the header row is printed before the
        // items and the bottom-header branch further down is not taken for it.
        ItemReceiptPrinter printer = new ItemReceiptPrinter(documentDao, operation, HeaderLocation.TOP, false, formatter);
        Document doc = new Document();
        if (printer.headerLocation == HeaderLocation.TOP) {
            printer.printItemRow(operation, new ReceiptBuilder(doc), operation.timestamp);
        }
        // ссылка qr кода
        printer.lastValue = sessionInfo.settings.key;
        // Totals and payments below go to operation.document, while item rows and the QR code go
        // to printer.itemSource.document.
        operation.document = doc;
        List<CommodityItemDto> ops = operation.commodities;
        if (ops != null) {
            for (CommodityItemDto commodity : ops) {
                Document summary = printer.itemSource.document;
                ReceiptBuilder builder = new ReceiptBuilder(summary);
                // One ReportBuilder serves every line of an item. Each step overwrites the title,
                // and the subtitle where one is set, before addLine takes it.
                ReportBuilder ops2 = new ReportBuilder();
                // формируем сообщение 1 - маркировка
                if (Prefs.isNotEmpty(commodity.getMarkCode())) {
                    ops2.title = commodity.getArticle();
                    builder.addLine(ops2);
                }
                // формируем сообщение 2 - наименование
                if (Prefs.isNotEmpty(commodity.getName())) {
                    String name = commodity.getName();
                    if (Prefs.isNotEmpty(commodity.getMarkCode())) {
                        name = name + " (M)";
                    }
                    ops2.title = (name);
                    builder.addLine(ops2);
                } else if (commodity.getCode() != null) {
                    ops2.title = (commodity.getCode());
                    builder.addLine(ops2);
                }

                // формируем сообщение 3 - количество
                if (commodity.getQuantity().doubleValue() > 0) {
                    ops2.title = " ";
                    Object[] priceFormats = new Object[3];
                    BigDecimal quantity = commodity.getQuantity();
                    priceFormats[0] = printer.quantityFormat.format(quantity);
                    priceFormats[1] = commodity.getMeasure();
                    priceFormats[2] = printer.formatPrice(commodity.getPrice());
                    ops2.setSubtitle("%s %s X %s", priceFormats);
                    builder.addLine(ops2);

                    ops2.title = commodity.getSection();
                    // формируем сообщение 4 - цена и секция
                    String price = printer.formatPrice(commodity.getSum());
                    // Ends the sum line with an underscore, then the printer's letter for the VAT
                    // group, then the one for the ST group. The suffix is omitted when either
                    // group is null, so the line is "=<sum>" alone.
                    String group = "";
                    if (commodity.getTaxGroupST() != null && commodity.getTaxGroupVAT() != null) {
                        group = "_" + printer.letterFor(commodity.getTaxGroupVAT())
                                + printer.letterFor(commodity.getTaxGroupST());
                    }
                    ops2.setSubtitle("=%s%s", price, group);
                    builder.addLine(ops2);
                }
            }
        }
        Document summary2 = operation.document;
        ReceiptBuilder builder2 = new ReceiptBuilder(summary2);
        ReportBuilder amounts2 = new ReportBuilder();
        ReportBuilder total = new ReportBuilder();
        // The grand total is added as a double-width bold line before any payment line.
        total.title = "ИТОГ";
        total.setSubtitle("=%s", printer.formatPrice(operation.getTotal()));
        builder2.addDoubleBoldLine(total);
        final List<PaymentSumEntry> paymentEntries = operation.payments;
        // The payment list is sorted in place, with a PaymentSumEntry acting as the comparator.
        final PaymentSumEntry comp = new PaymentSumEntry();
        Collections.sort(paymentEntries, comp);
        for (PaymentSumEntry entry : paymentEntries) {
            TradeOperationType opType = operation.operationType;
            PaymentType paymentType2 = entry.paymentType;
            BigDecimal sumBase = entry.sum;
            BigDecimal sumCange = operation.changeAmount;

            // Chooses the amount printed for each payment. ADVANCE_CLOSING, CREDIT and
            // CREDIT_RETURN start from givenAmount, and CREDIT_RETURN then subtracts the change.
            // Every other type uses the entry's own sum.
            BigDecimal sumTotal = null;
            if (opType.equals(TradeOperationType.ADVANCE_CLOSING)
                    || opType.equals(TradeOperationType.CREDIT)
                    || opType.equals(TradeOperationType.CREDIT_RETURN)) {
                sumTotal = operation.givenAmount;
            } else {
                sumTotal = sumBase;
            }
            if (opType.equals(TradeOperationType.CREDIT_RETURN)) {
                sumTotal = operation.givenAmount.subtract(operation.changeAmount);
            }

            // CREDIT and ADVANCE_CLOSING print the chosen amount as is; all other types add the
            // change back. Example: a sale of 95 paid with 100 prints 95 + 5 = 100 here, then 5 as
            // change. For CREDIT_RETURN with given 100 and change 30, it prints 70 + 30 = 100.
            String value = "";
            if (opType.equals(TradeOperationType.CREDIT)
                    || opType.equals(TradeOperationType.ADVANCE_CLOSING)) {
                value = printer.formatPrice(sumTotal);
            } else {
                value = printer.formatPrice(sumTotal.add(sumCange));
            }
            String paymentLabel = printer.paymentTypeLabel(paymentType2);
            amounts2.setTitle(" %s", paymentLabel.toUpperCase());
            amounts2.setSubtitle("=%s", value);
            builder2.addLine(amounts2);
        }

        // The change line appears only when the change is present and strictly positive.
        if (operation.changeAmount != null
                && operation.changeAmount.compareTo(BigDecimal.ZERO) > 0) {
            ReportBuilder change = new ReportBuilder();
            change.title = ("СДАЧА");
            change.setSubtitle("=%s", printer.priceFormat.format(operation.changeAmount));
            builder2.addLine(change);
        }
        // Tax totals are sorted by RowComparator. Each group prints two lines: "ПО НАЛОГУ" with
        // its letter and rate percent, then the group label in upper case with the tax amount.
        List<BasicTradeAmount> amounts3 = operation.amounts;
        Collections.sort(amounts3, new RowComparator(printer));
        for (TradeAmount ta : amounts3) {
            ReportBuilder amount = new ReportBuilder();
            amount.setTitle("ПО НАЛОГУ %s", printer.letterFor(ta.source));
            amount.setSubtitle("%s%%", new Object[]{printer.formatPrice(ta.source.rate)});
            builder2.addLine(amount);
            amount = new ReportBuilder();
            amount.setTitle(" %s", ta.source.label.toUpperCase());
            amount.setSubtitle("=%s", printer.formatPrice(ta.amount));
            builder2.addLine(amount);
        }
        if (printer.headerLocation == HeaderLocation.BOTTOM) {
            printer.printItemRow(operation, builder2, operation.timestamp);
        }
        // Blocks until the current register info is read. The regime prints ОБЩИЙ only when the
        // register's tax regime code equals GENERAL's code, and СПЕЦИАЛЬНЫЙ for every other code.
        KkmInfo kkmInfo = ((KkmInfo) ExecutorHolder.getInstance().callAndWait(printer.kkmDao::getCurrent));
        ReportBuilder tax = new ReportBuilder();
        tax.title = "НАЛОГОВЫЙ РЕЖИМ";
        tax.subtitle = kkmInfo.taxRegim == TaxRegimeType.GENERAL.getCode() ? "ОБЩИЙ" : "СПЕЦИАЛЬНЫЙ";
        builder2.addLine(tax);
        tax = new ReportBuilder();
        tax.separator = '=';
        tax.footer = " Фискальный чек ";
        builder2.addLine(tax);
        tax = new ReportBuilder();
        tax.footer = ("ПККМ NeoFiscal 1.0.0");
        builder2.addLine(tax);
        // The QR text starts from the template kept in printer.lastValue. The register number,
        // document sequence, formatted timestamp and total replace their bracketed placeholders;
        // placeholders not listed here stay in the text.
        String url = printer.lastValue;
        url = url.replace("[KKM.RNM]", kkmInfo.rnm);
        url = url.replace("[DOCUMENT.NUMBER]", String.valueOf(operation.sequence));
        url = url.replace("[DOCUMENT.DATE_TIME(yyyy-MM-dd_HH:mm:ss)]", Prefs.toDateFormat(operation.timestamp.toString()));
        // String.valueOf on the total uses its scale, which was set to two places, so 100 prints
        // as 100.00.
        url = url.replace("[DOCUMENT.AMOUNT(0.00)]", String.valueOf(operation.getTotal()));
        // The filled text is encoded as UTF-8 and then Base64 without line breaks, and that string
        // becomes the barcode value.
        byte[] contentBytes = url.getBytes(StandardCharsets.UTF_8);
        String urlQrCode = Base64.encodeToString(contentBytes, Base64.NO_WRAP);
        Log.d("TradeOperationDocument", "close: urlQrCode " + urlQrCode);
        String barcode = urlQrCode.replace(" ", "");
        BarcodeType type = BarcodeType.QRCODE;
        Document summary3 = printer.itemSource.document;
        if (Prefs.getInt("DOCUMENT_PRINTER_WIDTH") != 0) {
            Prefs.getInt("DOCUMENT_PRINTER_WIDTH");
        }
        BarcodeElement body = new BarcodeElement();
        body.value = (barcode);
        body.type = (type);

        // The QR element is appended to the printer's item document after all rows added to it so
        // far.
        summary3.elements.add(body);
        // Blocks until the shift settings are read. The offline notice is printed when they are
        // missing or not enabled.
        ShiftSettings shiftSettings = ExecutorHolder.getInstance().callAndWait(printer.appSettings::get);
        if (shiftSettings == null || !shiftSettings.enabled) {
            printer.printOfflineNotice(builder2);
        }
        // Advertisement entries are appended only when the printer is configured to show them.
        if (printer.showAdvertisement) {
            builder2.addEntries(printer.entryStore.entriesAt(StaticDocumentEntryLocation.ADVERTISEMENT));
        }
        // The operation returned carries its receipt in operation.document; sell and
        // enqueueTradeOperation take it from here.
        return operation;
    }

    /**
     * Signs the close request with extendedFiscalConverter and queues it as a CLOSE_WORK_SESSION
     * Transaction with the cash desk code. Nothing is sent here.
     */
    public void saveCloseWorkSession(CloseCurrentWorkSessionRequestDto requestDto) {
        Log.d("NFDFiscalizationReposit", "closeCurrentWorkSessionTest: ");

        final String rawData = extendedFiscalConverter.sign(requestDto);
        final String deviceID = getSessionInfo().cashDeskCode;
        Log.d("NFDFiscalizationReposit", "saveCloseWorkSessionAwaitOperation: ");
        Transaction orderQueue = new Transaction(rawData, OperationQueueType.CLOSE_WORK_SESSION.getType(), deviceID);
        operationQueue.create(orderQueue);
    }

    /**
     * Finishes a pending return operation whose id is kept in Prefs. A stored id of 0 or below
     * does nothing. Otherwise the id is reset to 0 before any lookup, so a failing delete does not
     * leave it pointing at the row.
     */
    public final void clearReturnOperation() {
        logger.log(LogType.DEBUG, "NFDFiscalizationReposit", "closeReturnOperationRequest ");
        int operationId = Prefs.getInt("RETURN_TRADE_OPERATION_REQUEST_ID");
        logger.log(LogType.DEBUG, "NFDFiscalizationReposit", "closeReturnOperationRequest operationId", operationId);
        if (operationId > 0) {
            Prefs.putInt("RETURN_TRADE_OPERATION_REQUEST_ID", 0);
            ReturnOperation operationToDelete = returnOperationDao.getById(operationId);
            // Counted before the delete, so a count of one means the row being removed is the last
            // return operation. The status is set to completed even when the row for this id is
            // not found.
            if (returnOperationDao.getAll().size() == 1) {
                Prefs.savePreference("RETURN_TRADE_OPERATION_REQUEST_STATUS",
                        "RETURN_TRADE_OPERATION_REQUEST_STATUS_COMPLETED");
            }
            if (operationToDelete == null) {
                return;
            } else {
                returnOperationDao.delete(operationToDelete);
                logger.log(LogType.DEBUG, "NFDFiscalizationReposit", "closeReturnOperationRequest delete",
                        operationToDelete.operationType,
                        operationToDelete.index
                );
            }
        }
    }

    /**
     * Flattens a document into two parallel strings: content, and metadata describing how each
     * line is shown. Text gives its text and font, a barcode gives its value and "BARCODE:" with
     * its type, and an image gives Base64 data with "GRAPHIC". Every element ends with the special
     * new-line code, and the final code is trimmed off. Example: a text "ИТОГ" in font F followed
     * by a QR barcode "abc" gives content "ИТОГ<NL>abc" and metadata "F<NL>BARCODE:QRCODE" (type's
     * string form). An empty document gives two empty strings.
     */
    public StringPair renderDocument(Document doc) {
        final StringBuilder content = new StringBuilder();
        final StringBuilder metadata = new StringBuilder();
        String newLine = DocumentSpecialSymbols.NEW_LINE.getCode();
        for (Element2 element : doc.elements) {
            if (element instanceof TextElement) {
                TextElement textElement = ((TextElement) element);
                content.append(textElement.text);
                metadata.append(textElement.font);
            } else if (element instanceof BarcodeElement) {
                BarcodeElement barcodeElement = ((BarcodeElement) element);
                content.append(barcodeElement.value);
                metadata.append("BARCODE:");
                metadata.append(barcodeElement.type);
            } else if (element instanceof ImageElement) {
                // кодирование изображения в base64 без переносов строк
                byte[] bytes = ((ImageElement) element).data;
                // Base64 here omits both line breaks and padding, so the image never spans more
                // than one content line.
                byte[] dst = Base64.encode(bytes, Base64.NO_WRAP | Base64.NO_PADDING);
                // This String constructor takes a high byte of 0, so each Base64 byte becomes one
                // char and the encoded text is kept as is.
                content.append(new String(dst, 0, 0, dst.length));
                metadata.append("GRAPHIC");
            } else {
                // Any element type other than text, barcode or image aborts the whole rendering
                // with an exception.
                throw new UnsupportedObjectTypeException(doc);
            }
            content.append(newLine);
            metadata.append(newLine);
        }
        String content2 = content.toString();
        // Only one trailing code is removed. Each string keeps one separator fewer than the
        // element count, so line i of content matches line i of metadata.
        if (!TextUtils.isEmpty(content2) && !TextUtils.isEmpty(newLine) && content2.endsWith(newLine)) {
            content2 = content2.substring(0, content2.length() - newLine.length());
        }
        String metadata2 = metadata.toString();
        if (!TextUtils.isEmpty(metadata2) && !TextUtils.isEmpty(newLine) && metadata2.endsWith(newLine)) {
            metadata2 = metadata2.substring(0, metadata2.length() - newLine.length());
        }
        return new StringPair(content2, metadata2);
    }

    /**
     * Stores a trade check and settles its parent. It first derives the change from the type,
     * builds the Trade, and updates the parent check named by SHIFT_OPERATION_ID. It then merges
     * the tax lines into the check they point at and fills item lines from the product box. Last,
     * it inserts the check, empties the box and resets the shift operation keys in Prefs.
     */
    public void createCheck(final boolean syncOnly, final TradeOperationType operationType,
                            final StringPair rawData, final double amount,
                            final double givenAmount, List<TaxLine> taxLines,
                            byte[] signatureBytes, PaymentType paymentType,
                            String clientSystemGUID, BigDecimal sumFromRequest) {
        // Holds whether the shift settings are enabled. The same value goes into the Trade
        // constructor and, later, into its cancelled field.
        boolean cancelled = getShiftState().enabled;
        long n = stateStore.getMaxNumber();
        // The parent check number is kept in Prefs and reset to 0 at the end of this method, so a
        // later call finds no parent unless it is set again.
        int parentNumber = Prefs.getInt("SHIFT_OPERATION_ID");
        // Used as the change only for CREDIT. Example: a request sum of 500 with 200 given gives
        // 300.
        double dif = sumFromRequest.subtract(new BigDecimal(givenAmount)).doubleValue();
        // Looked up even when the number is 0, but used only by CREDIT_RETURN, which takes its
        // amountDue, and ADVANCE_CLOSING. Example for ADVANCE_CLOSING: amount 1200 against a
        // parent total of 1000 gives a change of 200.
        FiscalRecord parentCheck = operationRepository.getCheckByNumber(parentNumber);
        double changeAmount = 0;
        if (operationType == TradeOperationType.CREDIT) {
            changeAmount = dif;
        } else if (operationType == TradeOperationType.CREDIT_RETURN) {
            changeAmount = parentCheck.amountDue;
        } else if (operationType == TradeOperationType.ADVANCE_CLOSING) {
            changeAmount = amount - parentCheck.total;
        }

        Trade rawData2 = new Trade(operationType, rawData, n, amount, givenAmount, cancelled, taxLines, paymentType, parentNumber, changeAmount);
        // The document number comes from operationRepository, separately from the session number n
        // passed to the constructor.
        rawData2.docNumber = (operationRepository.getNextDocumentNumber());
        if (signatureBytes != null) {
            rawData2.signatureBytes = (signatureBytes);
        }

        // Return types are marked cancelled at once, which also keeps the product-box lines from
        // being attached further down.
        if (operationType == TradeOperationType.ADVANCE_RETURN
                || operationType == TradeOperationType.CREDIT_RETURN) {
            rawData2.isCancelled = (true);
        }
        // Any positive parent number marks the parent cancelled. For ADVANCE_CLOSING, the parent
        // is also flagged printed when its amountDue reaches its total. For CREDIT_CLOSING, the
        // payment is added to the parent's amountDue, rounded to two places: 300 + 200 gives
        // 500.00.
        if (parentNumber > 0) {
            Trade parent = operationRepository.getCheckByNumber(parentNumber);
            if (parent != null) {
                // закрытие предоплаты
                if (operationType == TradeOperationType.ADVANCE_CLOSING) {
                    double amountPaid = parent.amountDue;
                    double total = parent.total;
                    parent.isPrinted = (amountPaid >= total);
                }
                // закрытие кредита
                if (operationType == TradeOperationType.CREDIT_CLOSING) {
                    BigDecimal sum = BigDecimal.valueOf(parent.amountDue)
                            .add(BigDecimal.valueOf(amount))
                            .setScale(2, BigDecimal.ROUND_HALF_EVEN);
                    parent.amountDue = (sum.doubleValue());
                }
                parent.isCancelled = (true);
                operationRepository.updateCheck(parent);
            }
        }

        // A credit closing check records its own payment as amountDue.
        if (operationType == TradeOperationType.CREDIT_CLOSING) {
            rawData2.amountDue = (amount);
        }
        // Tax lines are merged into the check whose id is the first tax line's index. If that
        // check has none, all are copied. Otherwise only lines with a title it lacks are added,
        // each marked exempt. The check counts as cancelled once it has as many tax lines as item
        // lines. Example: a parent with 3 lines and tax titles A and B receives A and C; C is
        // added and 3 equals 3.
        if (taxLines != null && taxLines.size() > 0) {
            TaxLine aTaxLine = taxLines.get(0);
            Trade parent = operationRepository.getCheckById(aTaxLine.index);
            List<TaxLine> parentTaxLines = parent.taxLines;
            if (parentTaxLines == null || parentTaxLines.isEmpty()) {
                parentTaxLines = new ArrayList<>();
            }
            if (parentTaxLines.isEmpty()) {
                parentTaxLines.addAll(taxLines);
            } else {
                HashMap<Object, TaxLine> strMap = new HashMap<>();
                for (TaxLine taxLine : parentTaxLines) {
                    strMap.put(taxLine.title, taxLine);
                }
                if (parentTaxLines.size() > 0) {
                    for (TaxLine taxLine1 : taxLines) {
                        if (!strMap.containsKey(taxLine1.title)) {
                            taxLine1.exempt = (true);
                            parentTaxLines.add(taxLine1);
                        }
                    }
                }
            }
            parent.taxLines = (parentTaxLines);
            parent.isCancelled = (parent.lines.size() == parent.taxLines.size());
            operationRepository.updateCheck(parent);
        }
        rawData2.cashierName = clientSystemGUID;
        // The operation's time (both callers pass it here) is the check's date, as getOfdUrl reads it.
        rawData2.title = clientSystemGUID;
        // Marks the check as already sent when the caller asked for sync-only handling.
        rawData2.isSent = syncOnly;
        rawData2.cancelled = (cancelled);
        rawData2.itemList = (operationRepository.normalizeBill(rawData2));
        operationRepository.logger.log(LogType.DEBUG, "CheckRepository", "create: ", rawData2.fiscalNumber);
        // Counted before the insert below, so the stored base number is the new check's position
        // in the table: with 9 stored checks it is 10.
        int baseDocumentNumber = operationRepository.checkDao.countItems() + 1;
        operationRepository.logger.log(LogType.DEBUG, "CheckRepository", "create: ", baseDocumentNumber);
        Prefs.putInt("SHIFT_BASE_DOCUMENT_NUMBER", baseDocumentNumber);
        // Only a non-cancelled check takes item lines, and only when the product box holds
        // entries. CARD payments pass the tax fetched by id 7; others pass null.
        if (!rawData2.isCancelled && !operationRepository.counterDao.getAll().isEmpty()) {
            Tax tax2 = taxGroupProvider.getById(7);
            if (rawData2.paymentType == PaymentType.CARD) {
                rawData2.lines = (operationRepository.getCheckItemsFromBox(tax2));
            } else {
                rawData2.lines = (operationRepository.getCheckItemsFromBox(null));
            }
        }
        // Byte data is filled in after every field above is set, and before the insert.
        rawData2.fillBytes();
        operationRepository.logger.log(LogType.DEBUG, "CheckRepository", "create: ", rawData2.fiscalNumber);
        operationRepository.checkDao.insert(rawData2);
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The product box is emptied after the insert whether or not its entries were attached to
        // this check.
        operationRepository.counterDao.deleteAll();
        operationRepository.logger.log(LogType.DEBUG, "CheckRepository", "create: ", "productOrderDao", "deleteAll: ");
        // Resets the sale state so that the next check starts without a parent and without a
        // pending value.
        Prefs.savePreference("[Продажа]", Prefs.saleKey());
        Prefs.putInt("SHIFT_OPERATION_ID", 0);
        Prefs.remove("SHIFT_OPERATION_VALUE");
        Prefs.remove("SHIFT_OPERATION_STATE");
        updateLastSuccessOperation();
    }

    /**
     * Builds the receipt for a cash deposit or withdrawal. The printer is made with
     * HeaderLocation.TOP and the session-open flag, so the status section comes first. The total
     * follows as a double bold line, then a '*' separator and the footer. The offline notice is
     * added when the printer's showTotals is false.
     */
    public Document buildServiceDocument(Placement operation) {
        SaleReceiptPrinter printer = new SaleReceiptPrinter(documentDao, HeaderLocation.TOP, isSessionOpen());
        Document document = new Document();
        ReceiptBuilder builder = new ReceiptBuilder(document);
        final boolean joined = printer.showTotals;
        if (printer.headerLocation == HeaderLocation.TOP) {
            printer.printStatusSection(builder, operation);
        }

        ReportBuilder report = new ReportBuilder();
        report.title = ("ИТОГ");
        report.subtitle = (printer.formatPrice(operation.amount));

        builder.addDoubleBoldLine(report);
        printer.printSeparator(builder, '*');
        report = new ReportBuilder();
        report.footer = ("ПККМ NeoFiscal 1.0.0");
        builder.addLine(report);
        if (!joined) {
            printer.printOfflineNotice(builder);
        }
        if (printer.headerLocation == HeaderLocation.BOTTOM) {
            printer.printStatusSection(builder, operation);
        }
        return document;
    }

    /**
     * Builds the fiscal request for a cash movement from the placement and its rendered receipt,
     * and returns it serialized; nothing is sent. Operation and signing time both come from
     * placement.reference, the document number from placement.count, and the client GUID from
     * placement.memo.
     */
    public String serializeServiceRequest(Placement placement, StringPair click) {
        final FinalSession converter = documentConverter;
        BaseOperationRequest request;
        KkmInfo kkmInfo = ((KkmInfo) ExecutorHolder.getInstance().callAndWait(converter.client::getCurrent));
        // по порядку значений MoneyPlacementType
        switch (placement.method.ordinal()) {
            case 0:
                request = new IncomeOperationRequest();
                break;
            case 1:
                request = new OutgoingOperationRequest();
                break;
            default:
                throw new UnsupportedEnumValueException(placement.method);
        }

        request.amount = placement.amount;
        // Both cashier fields take the placement's currency code as a string.
        request.cashierId = String.valueOf(placement.currency.code);
        request.contextCashier = String.valueOf(placement.currency.code);
        request.kkmCashDeskCode = kkmInfo.cashDeskCode;
        request.operationDateTime = placement.reference;
        request.documentNumber = placement.count;
        request.billWidth = 36;
        request.clientSystemGUID = placement.memo;
        request.signingDateTime = placement.reference;
        request.billContent = click.first;
        request.billLanguage = "RUS";
        request.billMetaData = click.second;
        return converter.converter.serialize(request);
    }

    /**
     * Turns a TradeOperation into its fiscal request and returns it serialized. The steps are:
     * read the register, pick the request class by operation type, copy the items, work out the
     * payment sums, then fill amounts, times, cashier and receipt content. Unless syncOnly is set,
     * a SellTask with the serialized text is also scheduled; sell passes false and
     * enqueueTradeOperation passes true.
     */
    public String serializeTradeRequest(TradeOperation operation, List<TaxLine> taxes, boolean syncOnly, String clientSystemGUID, StringPair click) throws Exception {

        final List<PaymentSumEntry> payments = operation.payments;
        // A null payment list counts as CASH; otherwise the first entry decides.
        final PaymentType paymentType = payments != null ? payments.get(0).paymentType : PaymentType.CASH;
        final PaymentConverter converter = paymentConverter;
        // Blocks until the register info is read. Without it the method throws before any request
        // is built, so nothing is scheduled.
        final KkmInfo register = (KkmInfo) ExecutorHolder.getInstance().callAndWait(new FiscalCallable(converter));
        if (register == null) {
            throw new Exception("Не получены данные по кассе.");
        }

        ItemizedOperationRequest request;
        // по порядку значений TradeOperationType
        switch (operation.operationType.ordinal()) {
            case 0:
                request = new SellRequest();
                break;
            case 1:
                request = new SellReturnRequest();
                break;
            case 2:
                request = new BuyRequest();
                break;
            case 3:
                request = new BuyReturnRequest();
                break;
            case 4:
                request = new CreditRequest();
                break;
            case 5:
                request = new CreditReturnRequest();
                break;
            case 6:
                request = new CreditClosingRequest();
                break;
            case 7:
                request = new AdvanceRequest();
                break;
            case 8:
                request = new AdvanceReturnRequest();
                break;
            case 9:
                request = new AdvanceClosingRequest();
                break;
            default:
                throw new UnsupportedEnumValueException(operation.operationType);
        }

        final TradeOperationType baseOperationType = operation.operationType;
        // Return and closing types refer back to their parent through operationNumber; sale, buy,
        // credit and advance requests carry no base document number.
        if (baseOperationType == TradeOperationType.SELL_RETURN
                || baseOperationType == TradeOperationType.BUY_RETURN
                || baseOperationType == TradeOperationType.ADVANCE_CLOSING
                || baseOperationType == TradeOperationType.CREDIT_CLOSING
                || baseOperationType == TradeOperationType.CREDIT_RETURN
                || baseOperationType == TradeOperationType.ADVANCE_RETURN
        ) {
            request.baseDocumentNumber = operation.operationNumber;
        }

        // Items are copied into fresh DTOs with only the fields the request needs. Tax sums and
        // group codes are copied for a marked item, which then needs both groups set, or for an
        // unmarked item that has both groups. GKED and TNVED are copied only when non-empty. A
        // null or empty list leaves the request's items unset.
        if (operation.commodities != null && !operation.commodities.isEmpty()) {
            final Commodities items = new Commodities();
            for (CommodityItemDto item2 : operation.commodities) {
                if (item2 instanceof CommodityItemDto) {
                    final CommodityItemDto item = item2;
                    final CommodityItemDto temp = new CommodityItemDto();
                    temp.setCode(item.getCode());
                    temp.setName(item.getName());
                    temp.setSection(item.getSection());
                    temp.setPrice(item.getPrice());
                    temp.setQuantity(item.getQuantity());
                    temp.setSum(item.getSum());
                    if (item.getMarkCode() != null && !item.getMarkCode().isEmpty()) {
                        temp.setMarkCode(item.getMarkCode());
                        temp.setMarkCode(item.getMarkCode());
                        temp.setVatSum(item.getVatSum());
                        temp.setStSum(item.getStSum());
                        temp.setVatType(item.getTaxGroupVAT().order);
                        temp.setStType(item.getTaxGroupST().order);
                    } else if (item.getTaxGroupVAT() != null && item.getTaxGroupST() != null) {
                        temp.setVatSum(item.getVatSum());
                        temp.setStSum(item.getStSum());
                        temp.setVatType(item.getTaxGroupVAT().order);
                        temp.setStType(item.getTaxGroupST().order);
                    }
                    if (item.getGked() != null && !item.getGked().isEmpty()) {
                        temp.setGked(item.getGked());
                    }
                    if (item.getTnved() != null && !item.getTnved().isEmpty()) {
                        temp.setTnved(item.getTnved());
                    }
                    if (items.commodityItem == null) {
                        items.commodityItem = new ArrayList<>();
                    }
                    items.commodityItem.add(temp);
                }
            }
            request.items = (items);
        }
        // For ADVANCE_CLOSING, CREDIT and ADVANCE, every payment sum is replaced. ADVANCE_CLOSING
        // with a given amount and a change both nonzero gets given minus change. CREDIT with
        // nothing given gets the whole total. Other CREDIT, and ADVANCE, get given minus change.
        // The remaining ADVANCE_CLOSING case gets the given amount. Example: a credit of 1000 with
        // 300 given and no change sends 300.
        Payments paymentList = null;
        TradeOperationType type = operation.operationType;
        if (type == TradeOperationType.ADVANCE_CLOSING
                || type == TradeOperationType.CREDIT
                || type == TradeOperationType.ADVANCE) {
            paymentList = PaymentConverter.toPaymentList(operation.payments);
            for (AbstractPaymentItem item : paymentList.getBasePayment()) {
                if (operation.operationType == TradeOperationType.ADVANCE_CLOSING &&
                        !operation.givenAmount.equals(new BigDecimal("0.00"))
                        && !operation.changeAmount.equals(new BigDecimal("0.00"))) {
                    item.sum = operation.givenAmount.subtract(operation.changeAmount);
                } else if (operation.operationType == TradeOperationType.CREDIT && operation.givenAmount.equals(BigDecimal.ZERO)) {
                    item.sum = operation.getTotal();
                } else if (operation.operationType == TradeOperationType.CREDIT && !operation.givenAmount.equals(BigDecimal.ZERO) ||
                        operation.operationType == TradeOperationType.ADVANCE) {
                    item.sum = operation.givenAmount.subtract(operation.changeAmount);
                } else {
                    item.sum = operation.givenAmount;
                }
            }
            request.payments = paymentList;
        } else if (operation.operationType == TradeOperationType.CREDIT_RETURN) {
            paymentList = PaymentConverter.toPaymentList(operation.payments);
            for (final AbstractPaymentItem item2 : paymentList.getBasePayment()) {
                item2.sum = operation.givenAmount.subtract(operation.changeAmount);
            }
            request.payments = paymentList;
        } else {
            request.payments = PaymentConverter.toPaymentList(operation.payments);
        }

        request.changeAmount = operation.changeAmount;
        final List<PaymentSumEntry> payments2 = operation.payments;
        final PaymentType paymentType2 = payments2 != null ? payments2.get(0).paymentType : PaymentType.CASH;
        // Card payments report nothing taken in cash; other types report the given amount.
        if (paymentType2.equals(PaymentType.CARD)) {
            request.takenAmount = BigDecimal.ZERO;
        } else {
            request.takenAmount = operation.givenAmount;
        }
        request.documentNumber = operation.sequence;
        request.amount = operation.getTotal();
        request.billLanguage = "RUS";
        // Signing and operation time are the same timestamp.
        request.signingDateTime = request.operationDateTime = operation.timestamp;
        request.kkmCashDeskCode = register.cashDeskCode;
        request.clientSystemGUID = clientSystemGUID;
        // Both cashier fields take the code from the operation's request object.
        request.cashierId = String.valueOf(operation.request.code);
        request.contextCashier = String.valueOf(operation.request.code);
        request.billWidth = 36;
        request.billContent = click.first;
        request.billMetaData = click.second;
        Log.d("TradeOperationRequestFa", "create: request " + request);

        // The text returned is exactly what SellTask receives.
        String serialized = converter.converter.serialize(request);
        if (!syncOnly) {
            ExecutorHolder.getInstance().execute(new SellTask(this, syncOnly, operation, click, taxes, paymentType, serialized));
        }
        return serialized;

    }


    /**
     * When the record has no raw bytes, they are built from its fiscal mark, work session, number,
     * operation time and amount, as the integrity check rebuilds them. The last success time is
     * updated before the save is scheduled.
     */
    public void createServiceCheck(final long n, final int n2, final double n3, final boolean b, final MoneyPlacementType type, final StringPair rawData, final String s, final String s2) {
        final MoneyPlacement rawData2 = new MoneyPlacement(n, n2, n3, b, type, rawData, s, s2);
        Prefs.putInt("SHIFT_BASE_SERVICE_DOCUMENT_NUMBER", n2);

        updateLastSuccessOperation();

        operationRepository.logger.log(LogType.DEBUG, "CheckRepository", "createServiceCheck: ", rawData2.billContent);
        // Bill lines are derived from the record's bill content before the bytes are checked.
        rawData2.billLines = (operationRepository.normalizeBill(rawData2));
        byte[] rawData3 = rawData2.rawData;
        if (rawData3 == null || rawData3.length <= 0) {
            ByteBuffer byteBuffer;
            // The bytes are the UTF-16 encoding of the concatenated fields, led by the byte order
            // mark that Java's UTF_16 encoder writes. Setting the buffer order and slicing do not
            // change the array's contents, and the slice shares that array.
            ByteBuffer buffer = byteBuffer = ByteBuffer.wrap((rawData2.getFiscalMark() + rawData2.recordId + rawData2.docNumber + rawData2.title + rawData2.total).getBytes(StandardCharsets.UTF_16));
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            ByteBuffer slice = byteBuffer.slice();
            int capacity = byteBuffer.capacity();
            slice.get(new byte[capacity], 0, capacity);
            Collections.reverse(Collections.singletonList(slice.array()));
            rawData2.rawData = slice.array();
        }
        // The save runs on the executor, so the method returns before the record is stored.
        ExecutorHolder.getInstance().execute(new PrinterSaveTask(operationRepository, rawData2));
    }

    /**
     * Removes the newest queued Transaction if there is one, reading it with a blocking call. The
     * await queue's check is cleared even when the queue is empty.
     */
    public final void deleteLastAwaitOperation() {
        Log.d("NFDFiscalizationReposit", "deleteLastAwaitOperation: ");
        Transaction operation = ExecutorHolder.getInstance().callAndWait(operationQueue.orderQueueDao::getLast);
        if (operation != null) {
            operationQueue.delete(operation);
        }
        awaitQueue.clearCheck();
    }

    /**
     * Sends a ping and reports the outcome only through observers. StatusObserver feeds the
     * network result into a MediatorLiveData, and PingObserver watches it for the given owner's
     * lifecycle. Nothing is returned, and the observation lasts as long as that lifecycle.
     */
    public void checkConnection(LifecycleOwner owner) {
        final MediatorLiveData result = new MediatorLiveData<>();
        BasePingEnvelopeRequestDto request = new BasePingEnvelopeRequestDto();
        final MediatorLiveData apiResponse = new PingNetworkResource(this, AppExecutors.getInstance(), request).result;
        result.addSource(apiResponse, new StatusObserver(this, result, apiResponse));
        result.observe(owner, new PingObserver(this));
    }

    /**
     * Requests a fiscal report for a range of session dates or session numbers. The report request
     * is serialized with the register's cash desk code and a creation time in the Asia/Bishkek
     * zone. It is then wrapped in a NetworkBoundResource whose network call sends it. The returned
     * LiveData reflects the resource's state, while the report itself arrives in
     * fiscalReportResult.
     */
    public LiveData<Resource<FiscalReportResponseDto>> getFiscalReport(FiscalReportModel fiscalReportModel) throws Exception {
        final Client client = getSessionInfo();
        DraftSession converter = reportConverter;
        // Unlike the other register reads here, this one runs on the calling thread instead of
        // going through ExecutorHolder.
        KkmInfo register = converter.client.getCurrent();
        BaseFiscalReport fiscalReportRequest;
        // Only a sixth line equal to the DATE description picks the date range. Any other value
        // picks the number range from the fourth and fifth lines.
        if (fiscalReportModel.sixthLine.equals(FiscalReportType.DATE.getDescription())) {
            FiscalReportByWorkSessionDateRequest request = new FiscalReportByWorkSessionDateRequest();
            request.setStartDate(fiscalReportModel.secondLine);
            request.setEndDate(fiscalReportModel.thirdLine);
            fiscalReportRequest = request;
        } else {
            FiscalReportByWorkSessionNumberRequest request = new FiscalReportByWorkSessionNumberRequest();
            request.setStartNumber(fiscalReportModel.fourthLine);
            request.setEndNumber(fiscalReportModel.fifthLine);
            fiscalReportRequest = request;
        }

        // The current time string is parsed as ISO with an offset and re-formatted as "dd.MM.yyyy
        // HH:mm:ss,SSS GMT" plus offset in the Asia/Bishkek zone. If that parse fails, the string
        // is parsed once more in the output pattern. If both fail, the creation time stays empty
        // and an empty time is still sent.
        String now = Prefs.now().toString();
        String creationDateTime = "";
        if (now != null && !now.trim().equals("")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            SimpleDateFormat outFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss,SSS 'GMT'Z");
            DateFormat format2 = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss,SSS 'GMT'Z");
            try {
                outFormat.setTimeZone(DateTimeZone.forID("Asia/Bishkek").toTimeZone());
                Date parsed = format.parse(now);
                Objects.requireNonNull(parsed);
                creationDateTime = outFormat.format(parsed);
            } catch (ParseException e) {
                try {
                    outFormat.setTimeZone(DateTimeZone.forID("Asia/Bishkek").toTimeZone());
                    Date parsed = format2.parse(now);
                    Objects.requireNonNull(parsed);
                    creationDateTime = outFormat.format(parsed);
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
            }
        }

        // The context cashier is a fixed value, not taken from the session.
        fiscalReportRequest.setContextCashier("30");
        fiscalReportRequest.setKkmCashDeskCode(register.cashDeskCode);
        fiscalReportRequest.setSigningDateTime(creationDateTime);
        fiscalReportRequest.setCreationDateTime(creationDateTime);
        fiscalReportRequest.setReportLanguage("RUS");
        final String xmlRawData = converter.converter.serialize(fiscalReportRequest);


        // Cleared before the request starts, so a report from an earlier call is not shown for
        // this one.
        fiscalReportResult.setValue(null);
        NetworkBoundResource result = new NetworkBoundResource(AppExecutors.getInstance()) {

            @Override
            public LiveData<ResponseHandler<BaseFiscalReportEnvelopeResponseDto>> fetchFromNetwork() {
                String cashDeskId = client.cashDeskCode;
                BaseFiscalReportEnvelopeRequestDto requestDto = new BaseFiscalReportEnvelopeRequestDto(cashDeskId, xmlRawData);
                PingRepository provider = apiClient;
                BaseFiscalReportEnvelopeRequestDto bodyParam = requestDto.getBodyParam();
                Log.d("NFDFiscalizationPr", "registerOperation: ");
                LiveData<ResponseHandler<BaseFiscalReportEnvelopeResponseDto>> liveData;
                try {
                    provider.client.setBaseUrl(Prefs.getString("BASE_URL"));
                    liveData = provider.liveApi.fiscalReport(bodyParam);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("registerOperation", "error " + e);
                    liveData = null;
                }
                return liveData;
            }

            @Override
            public LiveData<FiscalReportResponseDto> loadFromDb() {
                MutableLiveData<FiscalReportResponseDto> records = new MediatorLiveData<>();
                FiscalReportResponseDto fiscalReportResponseDto = new FiscalReportResponseDto();
                fiscalReportResponseDto.setData(new FiscalReportResponseDataDto());
                records.setValue(fiscalReportResponseDto);
                return records;
            }

            @Override
            public void saveCallResult(Object response) {
                BaseFiscalReportEnvelopeResponseDto item = (BaseFiscalReportEnvelopeResponseDto) response;
                if (item.getBody() != null && item.getBody().getResponse() != null
                        && item.getBody().getResponse().getData() != null
                        && item.getBody().getResponse().getData().getCode() != null) {
                    String responseCode = item.getBody().getResponse().getData().getCode();
                    String message = item.getBody().getResponse().getData().getMessage() == null ? " " : item.getBody().getResponse().getData().getMessage();

                    if (responseCode.equals("000")) {
                        ResultFiscalReportDataDto resultFiscalReportDataDto = item.getBody().getResponse().getData().getResultObject();
                        fiscalReportResult.postValue(resultFiscalReportDataDto);
                        postResult(responseCode, message, OpenCashDeskStatus.FISCAL_REPORT_SUCCESS, OpenCashDeskStatus.FISCAL_REPORT_ERROR);
                    }
                    if (responseCode.equals("141") || responseCode.equals("145")) {
                        ResultFiscalReportDataDto resultFiscalReportDataDto = item.getBody().getResponse().getData().getResultObject();
                        fiscalReportResult.postValue(resultFiscalReportDataDto);
                        postResult(responseCode, message, OpenCashDeskStatus.FISCAL_REPORT_ERROR_141, OpenCashDeskStatus.FISCAL_REPORT_ERROR);
                    }
                    if (responseCode.equals("262") || responseCode.equals("261") || responseCode.equals("260")) {
                        ResultFiscalReportDataDto resultFiscalReportDataDto = item.getBody().getResponse().getData().getResultObject();
                        fiscalReportResult.postValue(resultFiscalReportDataDto);
                        postResult(responseCode, message, OpenCashDeskStatus.FISCAL_REPORT_ERROR, OpenCashDeskStatus.FISCAL_REPORT_ERROR);
                    }
                }
            }
        };
        return result.result;
    }

    /**
     * Blocks the calling thread until the shift settings are read on the executor.
     */
    public ShiftSettings getShiftState() {
        return ((ShiftSettings) ExecutorHolder.getInstance().callAndWait(new ReadCounterCallable(this)));
    }

    /**
     * Blocks the calling thread until the session info is read. Most methods here read the cash
     * desk code from it.
     */
    public Client getSessionInfo() {
        return ((Client) ExecutorHolder.getInstance().callAndWait(new ReadOwnerStateCallable(this)));
    }

    /**
     * Returns one more than the larger of the stored base service number and the number of checks
     * held by checkSender, with either treated as 0 when missing. Example: base 12 and count 10
     * give 13; base 5 and count 8 give 9; both missing give 1.
     */
    public int getNextServiceDocumentNumber() {
        operationRepository.logger.log(LogType.DEBUG, "CheckRepository", "getNextServiceDocumentNumber: ");
        Integer baseDocumentNumber = (Integer) ExecutorHolder.getInstance().callAndWait(ServiceDocumentNumberSettingTask.INSTANCE);
        Integer maxDocumentNumberInCache = ExecutorHolder.getInstance().callAndWait(operationRepository.checkSender::count);
        if (baseDocumentNumber == null) {
            baseDocumentNumber = 0;
        }
        if (maxDocumentNumberInCache == null) {
            maxDocumentNumberInCache = 0;
        }
        int nextDocumentNumber = 0;
        operationRepository.logger.log(LogType.DEBUG, "CheckRepository", "getNextServiceDocumentNumber: ",
                "baseDocumentNumber " + baseDocumentNumber,
                "maxDocumentNumberInCache " + maxDocumentNumberInCache,
                "nextDocumentNumber " + nextDocumentNumber
        );
        if (baseDocumentNumber > maxDocumentNumberInCache) {
            nextDocumentNumber = baseDocumentNumber + 1;
        } else {
            nextDocumentNumber = maxDocumentNumberInCache + 1;
            operationRepository.logger.log(LogType.DEBUG, "CheckRepository", "getNextServiceDocumentNumber: ",
                    "baseDocumentNumber " + baseDocumentNumber,
                    "maxDocumentNumberInCache " + maxDocumentNumberInCache,
                    "nextDocumentNumber " + nextDocumentNumber
            );
        }
        return nextDocumentNumber;
    }



    /**
     * False both when no shift settings exist and when they are stored but disabled.
     */
    public boolean isSessionOpen() {
        ShiftSettings counter = getShiftState();
        return counter != null && counter.enabled;
    }

    /**
     * Queues a trade operation for later sending instead of sending it now. The open-operation
     * state and flag go into Prefs first and stay set even if a later step throws. The request is
     * serialized with syncOnly true, so no SellTask is scheduled. The queued Transaction carries
     * the request, session number, cash desk code, sum, payment data, operation and receipt pair,
     * and the pending return operation is then cleared.
     */
    public void enqueueTradeOperation(BigDecimal sum, List<TaxLine> taxLines,
                                      PaymentType paymentType,
                                      TradeOperation operation, String clientSystemGUID, StringPair click) throws Exception {
        Prefs.savePreference("CURRENT_OPERATION_STATE", "CURRENT_OPERATION_OPEN");
        Prefs.saveFlag(Boolean.TRUE);
        Client client = getSessionInfo();
        if (client == null) {
            throw new Exception("Ошибка при работе с кассой.");
        }
        String rawData = serializeTradeRequest(operation, taxLines, true, clientSystemGUID, click);
        Log.e("NFDFiscalizationReposit", "request " + rawData);
        final String deviceID = client.cashDeskCode;
        long shiftNumber = stateStore.getLast().number;
        // The receipt document is detached only while the Transaction is built and is restored
        // afterwards. Whatever the constructor reads from the operation therefore sees no
        // document, and the caller still gets it back.
        final Document doc = operation.document;
        operation.document = null;
        String type = OperationQueueType.TRADE_OPERATION.getType();

        Transaction orderQueue = new Transaction(rawData, type,
                shiftNumber, deviceID, sum, paymentType, operation, click, taxLines, clientSystemGUID);
        operationQueue.create(orderQueue);
        operation.document = doc;
        clearReturnOperation();
    }


    /**
     * Queues an open-session request as an OPEN_WORK_SESSION Transaction. Unlike
     * saveCloseWorkSession, the request is serialized with the commodity converter rather than
     * signed, and it is logged before and after serialization.
     */
    public void saveOpenWorkSession(OpenCurrentWorkSessionRequestDto requestDto) {
        final ExtendedFiscalConverter converter = extendedFiscalConverter;
        converter.logger.log(LogType.DEBUG, "ExtendedFiscalConverter", "signOpenCurrentWorkSessionRequestDto",
                requestDto.getKkmCashDeskCode(), requestDto.getContextCashier());
        final String rawData = converter.commodityConverter.serialize(requestDto);
        converter.logger.log(LogType.DEBUG, "ExtendedFiscalConverter", "signOpenCurrentWorkSessionRequestDto: ", rawData);
        final String deviceID = getSessionInfo().cashDeskCode;
        Log.d("NFDFiscalizationReposit", "saveOpenWorkSessionAwaitOperation: ");
        Transaction orderQueue = new Transaction(rawData, OperationQueueType.OPEN_WORK_SESSION.getType(), deviceID);

        operationQueue.create(orderQueue);
    }


    /**
     * Handles a cash movement end to end. The shift flag is switched off first. Then the receipt
     * is built and rendered, the service check is stored under the last session's number, the
     * X-report cash is updated, the request is serialized and stored, the last queued operation is
     * dropped, and success is posted. The request is stored with the DEPOSIT turn code whatever
     * the placement method, and an exception in any step stops the chain without posting
     * DEPOSIT_ERROR.
     */
    public void deposit(Placement rawData) {
        this.updateShiftState(false);
        Document document = buildServiceDocument(rawData);
        final StringPair click = renderDocument(document);
        long shiftNumber = stateStore.getLast().number;
        createServiceCheck(shiftNumber, rawData.count,
                rawData.amount.doubleValue(), false, rawData.method,
                click, rawData.memo, rawData.reference);
        final Placement annotation = rawData;
        recordServiceMoney(annotation.amount.doubleValue(), annotation.method);
        String serializedRequest = serializeServiceRequest(annotation, click);
        enqueueOperation(serializedRequest, TurnRequestType.DEPOSIT.getCode());
        deleteLastAwaitOperation();
        postResult("000", "Операция успешна", OpenCashDeskStatus.DEPOSIT_SUCCESS, OpenCashDeskStatus.DEPOSIT_ERROR);
    }

    /**
     * Accumulations are updated before serialization. If serialization throws, they stay updated
     * and the failure is posted as SELL_ERROR.
     */
    public void sell(BigDecimal sum, List<TaxLine> taxLines, PaymentType paymentType, TradeOperation operation, String clientSystemGUID, StringPair click) {
        // The shift flag is switched off before anything else, and the session report is read only
        // once.
        this.updateShiftState(false);
        SessionReport dto = stateStore.getLast();

        // The paid amount is given minus change: 300 given with 0 change passes 300, which the
        // credit branches use instead of the full sum.
        updateSessionAccumulations(sum.doubleValue(), operation.operationType, operation.commodities, paymentType, operation.operationNumber,
                operation.givenAmount.subtract(operation.changeAmount), dto);

        try {
            // Sending is scheduled inside serializeTradeRequest. The return operation and the
            // queued operation are cleared only when serialization succeeds.
            serializeTradeRequest(operation, taxLines, false, clientSystemGUID, click);
            clearReturnOperation();
            deleteLastAwaitOperation();
            postResult("000", "message", OpenCashDeskStatus.SELL_SUCCESS, OpenCashDeskStatus.SELL_ERROR);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure posts an empty code with the exception message as text.
            postResult("", String.valueOf(e.getMessage()), OpenCashDeskStatus.SELL_SUCCESS, OpenCashDeskStatus.SELL_ERROR);
        }

    }

    /**
     * Runs StatusUpdateTask on the main thread's handler with both statuses, so any thread can
     * call this. The task runs later, after this method returns.
     */
    public void postResult(String code, String message, OpenCashDeskStatus success, OpenCashDeskStatus error) {
        AppExecutors.getInstance().mainThread.handler.post(new StatusUpdateTask(this, code, message, success, error));
    }

    /**
     * Saves the shift settings with the mode set to 1 and the flag turned on only if it was
     * requested and no offline checks remain. Missing settings are created fresh. An empty
     * auto-close time becomes 18:00 of the current day, since fields 11 and 12 are
     * Calendar.HOUR_OF_DAY and Calendar.MINUTE. The save runs on the executor.
     */
    public final void updateShiftState(boolean enabled2) {
        boolean queueEnabled = requestSender.hasOfflineChecks();
        enabled2 = enabled2 && !queueEnabled;
        ShiftSettings counter = getShiftState();
        if (counter == null) {
            counter = new ShiftSettings();
        }
        counter.mode = 1;
        counter.setEnabled(enabled2);
        if (counter.autoCloseTime == null || counter.autoCloseTime.isEmpty()) {
            final Calendar claendar = Calendar.getInstance();
            claendar.set(11, 18);
            claendar.set(12, 0);
            counter.setAutoCloseTime(Prefs.formatDateTime(claendar.getTime()));
        }
        ExecutorHolder.getInstance().execute(new ReportSaveTask2(this, counter));
    }

    /**
     * Works out each item's VAT and ST amounts from the combined rate and writes them into the
     * item. It sums those amounts per tax sequence, giving each new sequence the next letter. VAT
     * and ST share one list of seen sequences and one letter counter, so letters follow first
     * appearance across both kinds. The Tax objects' symbols are changed in place.
     */
    public List<BasicTradeAmount> groupTaxes(final List<CommodityItemDto> commodityItems) {
        final List<BasicTradeAmount> amounts = new ArrayList<>();
        final List<Integer> usedVat = new ArrayList<>();
        // буквы налогов начинаются с кириллической «А»
        char counter = '\u0410';
        // проходим по каждому товару
        for (CommodityItemDto item : commodityItems) {
            // сумма товара
            BigDecimal s = item.getSum();
            // общая ставка за товар
            BigDecimal all = item.getTaxGroupST().rate.add(item.getTaxGroupVAT().rate);
            // ндс по товару
            BigDecimal vat = Prefs.computeTaxAmount(all, item.getTaxGroupVAT(), s);
            // ст по товару
            BigDecimal st = Prefs.computeTaxAmount(all, item.getTaxGroupST(), s);
            item.setVatSum(vat);
            item.setStSum(st);

            if (item.getTaxGroupVAT() != null) {
                Tax t = item.getTaxGroupVAT();
                if (usedVat.contains(t.sequence)) {
                    for (int i = 0; i < amounts.size(); i++) {
                        TradeAmount n = amounts.get(i);
                        Tax s1 = n.source;
                        if (s1.sequence == t.sequence) {
                            BigDecimal sum = n.amount;
                            t.symbol = s1.symbol;
                            // A repeated sequence takes the letter already given and replaces the
                            // total with a new entry. Example: two items, each with VAT of
                            // sequence 1 and ST of sequence 5, give letter А with VAT 1 + VAT 2,
                            // and letter Б with ST 1 + ST 2.
                            BasicTradeAmount ntac = new BasicTradeAmount(t, item.getVatSum().add(sum));
                            amounts.set(i, ntac);
                        }
                    }
                } else {
                    t.symbol = counter;
                    BasicTradeAmount tac = new BasicTradeAmount(t, item.getVatSum());
                    amounts.add(tac);
                    usedVat.add(t.sequence);
                    counter += 1;
                }
            }

            if (item.getTaxGroupST() != null) {
                Tax t = item.getTaxGroupST();
                if (usedVat.contains(t.sequence)) {
                    for (int i = 0; i < amounts.size(); i++) {
                        TradeAmount n = amounts.get(i);
                        Tax s1 = n.source;

                        if (s1.sequence == t.sequence) {
                            BigDecimal sum = n.amount;
                            t.symbol = s1.symbol;
                            BasicTradeAmount ntac = new BasicTradeAmount(t, item.getStSum().add(sum));
                            amounts.set(i, ntac);
                        }
                    }
                } else {
                    // An ST group whose sequence a VAT group already used falls into the branch
                    // above and is merged with that VAT total.
                    t.symbol = counter;
                    BasicTradeAmount tac = new BasicTradeAmount(t, item.getStSum());
                    amounts.add(tac);
                    usedVat.add(t.sequence);
                    counter += 1;
                }
            }
        }
        return amounts;

    }

    /**
     * Stamps the shift settings' closeTime with the current time and saves them on the executor.
     * Without stored settings nothing is saved.
     */
    public void updateLastSuccessOperation() {
        logger.log(LogType.DEBUG, "NFDFiscalizationReposit", "updateLastSuccessOperation");

        final ShiftSettings counter = getShiftState();
        if (counter == null) {
            return;
        }
        counter.closeTime = Prefs.now().toString();
        ExecutorHolder.getInstance().execute(new InsertRecordTaskA(this, counter));
        logger.log(LogType.DEBUG, "NFDFiscalizationReposit", "updateLastSuccessOperation", "canNext");
    }

    /**
     * Adds one trade operation to the session X-report in three passes: section totals per
     * matching item, operation views by type and payment type, and session totals with
     * end-of-session accumulations. Revenue and cash sum move according to the type. The changed
     * summary is then saved through stateStore. operationNumber is the parent check used by the
     * return and closing branches.
     */
    public void updateSessionAccumulations(double transactionSum, TradeOperationType type,
                                           List<CommodityItemDto> items, PaymentType paymentType,
                                           int operationNumber, BigDecimal paidAmount, SessionReport dto) {
        final XReport lastSession = dto.summary;
        List<OperationViewDto> operations = lastSession.getOperations().getOperationViews();
        boolean cash = paymentType == PaymentType.CASH;
        SectionsTotalDto sessionTotal = lastSession.getSectionsTotal();
        List<SectionViewDto> sections = lastSession.getSections().getSectionViews();
        EndWorkSessionAccumulationsDto accumulation = lastSession.getEndWorkSessionAccumulations();
        HashMap<String, String> fetched = new HashMap<>();
        // Works out to the paid amount itself: a sum of 1000 with 300 paid gives 1000 - 700 = 300.
        // The credit branches use it for cash and accumulations.
        double rawTotal = transactionSum - (transactionSum - paidAmount.doubleValue());
        // Items match sections by exact name. Each matching item adds price times quantity,
        // rounded, and one to that section's count, so the counts are per item rather than per
        // check. CREDIT_CLOSING and ADVANCE add the whole transaction sum for each matching item
        // instead.
        if (items != null && items.size() > 0) {
            for (CommodityItemDto item : items) {
                int dIndex = 0;
                for (SectionViewDto report : sections) {
                    if (report.getName().equals(item.getSection())) {
                        BigDecimal interimAmount = item.getPrice().multiply(item.getQuantity());
                        double sectionSum = Prefs.roundAmount(interimAmount.doubleValue());
                        // по порядку значений TradeOperationType
                        switch (type.ordinal()) {
                            case 0: // продажа
                                report.setSellAmount(report.getSellAmount() + sectionSum);
                                report.setSellCount(report.getSellCount() + 1);
                                break;
                            case 1: // возврат продажи
                                report.setSellReturnAmount(report.getSellReturnAmount() + sectionSum);
                                report.setSellReturnCount(report.getSellReturnCount() + 1);
                                break;
                            case 2: // покупка
                                report.setBuyAmount(report.getBuyAmount() + sectionSum);
                                report.setBuyCount(report.getBuyCount() + 1);
                                break;
                            case 3: // возврат покупки
                                report.setBuyReturnAmount(report.getBuyReturnAmount() + sectionSum);
                                report.setBuyReturnCount(report.getBuyReturnCount() + 1);
                                break;
                            case 4: // кредит
                                report.setCreditAmount(report.getCreditAmount() + sectionSum);
                                report.setCreditCount(report.getCreditCount() + 1);
                                break;
                            case 5: // возврат кредита
                                report.setCreditReturnAmount(report.getCreditReturnAmount() + sectionSum);
                                report.setCreditReturnCount(report.getCreditReturnCount() + 1);
                                break;
                            case 6: // погашение кредита
                                report.setCreditClosingAmount(report.getCreditClosingAmount() + transactionSum);
                                report.setCreditClosingCount(report.getCreditClosingCount() + 1);
                                break;
                            case 7: // аванс
                                report.setAdvanceAmount(report.getAdvanceAmount() + transactionSum);
                                report.setAdvanceCount(report.getAdvanceCount() + 1);
                                break;
                            case 8: // возврат аванса
                                report.setAdvanceReturnAmount(report.getAdvanceReturnAmount() + sectionSum);
                                report.setAdvanceReturnCount(report.getAdvanceReturnCount() + 1);
                                break;
                            case 9: // закрытие аванса
                                report.setAdvanceClosingAmount(report.getAdvanceClosingAmount() + sectionSum);
                                report.setAdvanceClosingCount(report.getAdvanceClosingCount() + 1);
                                break;
                            default:
                                break;
                        }
                        sections.set(dIndex, report);
                    }
                    dIndex++;
                }
            }
        }
        int i = 0;
        // Views whose type matches are updated. CASH and CARD go to separate fields; other payment
        // types change neither, but still add to the amount. ADVANCE_CLOSING adds only the amount
        // paid above the parent total (1200 against 1000 adds 200). CREDIT adds the paid part, and
        // CREDIT_RETURN adds the parent check's rate.
        for (OperationViewDto report : operations) {
            if (report.getType().equals(type.getType())) {
                if (paymentType == PaymentType.CASH) {
                    switch (type.ordinal()) {
                        case 9: { // закрытие аванса
                            Trade ach = operationRepository.getCheckByNumber(operationNumber);
                            double acd = ach.total;
                            double difference = transactionSum - acd;
                            if (difference > 0) {
                                report.setCash(report.getCash() + difference);
                                report.setCountCash(report.getCountCash() + 1);
                            }
                            break;
                        }
                        case 4: { // кредит
                            report.setCash(report.getCash() + rawTotal);
                            report.setCountCash(report.getCountCash() + 1);
                            break;
                        }
                        case 5: { // возврат кредита
                            Trade bill = operationRepository.getCheckByNumber(operationNumber);
                            double billSum = bill.rate;
                            report.setCash(report.getCash() + billSum);
                            report.setCountCash(report.getCountCash() + 1);
                            break;
                        }
                        default:
                            report.setCash(report.getCash() + transactionSum);
                            report.setCountCash(report.getCountCash() + 1);
                            break;
                    }
                }
                if (paymentType == PaymentType.CARD) {
                    switch (type.ordinal()) {
                        case 9: { // закрытие аванса
                            Trade ach = operationRepository.getCheckByNumber(operationNumber);
                            double acd = ach.total;
                            double difference = transactionSum - acd;
                            if (difference > 0) {
                                report.setCashless(report.getCashless() + difference);
                                report.setCountCashless(report.getCountCashless() + 1);
                            }
                            break;
                        }
                        case 4: { // кредит
                            report.setCashless(report.getCashless() + rawTotal);
                            report.setCountCashless(report.getCountCashless() + 1);
                            break;
                        }
                        case 5: { // возврат кредита
                            Trade bill = operationRepository.getCheckByNumber(operationNumber);
                            double billSum = bill.rate;
                            report.setCashless(report.getCashless() + billSum);
                            report.setCountCashless(report.getCountCashless() + 1);
                            break;
                        }
                        default:
                            report.setCashless(report.getCashless() + transactionSum);
                            report.setCountCashless(report.getCountCashless() + 1);
                            break;
                    }
                }
                report.setAmount(report.getAmount() + transactionSum);
                // The map makes counts rise once per type per call, even when several views share
                // that type.
                if (!fetched.containsKey(report.getType())) {
                    report.setCount(report.getCount() + 1);
                    report.setTotalCount(report.getTotalCount() + 1);
                    fetched.put(report.getType(), report.getType());
                }
                operations.set(i, report);
            }
            i++;
        }
        // Sale and buy return add to revenue and cash; sale return and buy subtract. Credit counts
        // the full sum in totals and revenue but only the paid part in accumulations and cash: a
        // cash credit of 1000 with 300 paid adds 1000 to revenue and 300 to cash. Credit closing,
        // advance and advance return leave revenue alone. Only cash payments change the cash sum.
        switch (type.ordinal()) {
            case 1: // возврат продажи
                sessionTotal.setSellReturnAmount(sessionTotal.getSellReturnAmount() + transactionSum);
                sessionTotal.setSellReturnCount(sessionTotal.getSellReturnCount() + 1);
                accumulation.setSellReturnAmount(accumulation.getSellReturnAmount() + transactionSum);
                lastSession.setRevenue(lastSession.getRevenue() - transactionSum);
                if (cash) {
                    lastSession.setCashSum(lastSession.getCashSum() - transactionSum);
                    accumulation.setSellReturnCashAmount(accumulation.getSellReturnCashAmount() + transactionSum);
                } else {
                    accumulation.setSellReturnCashlessAmount(accumulation.getSellReturnCashlessAmount() + transactionSum);
                }
                break;
            case 0: // продажа
                sessionTotal.setSellAmount(sessionTotal.getSellAmount() + transactionSum);
                sessionTotal.setSellCount(sessionTotal.getSellCount() + 1);
                accumulation.setSellAmount(accumulation.getSellAmount() + transactionSum);
                lastSession.setRevenue(lastSession.getRevenue() + transactionSum);
                if (cash) {
                    lastSession.setCashSum(lastSession.getCashSum() + transactionSum);
                    accumulation.setSellCashAmount(accumulation.getSellCashAmount() + transactionSum);
                } else {
                    accumulation.setSellCashlessAmount(accumulation.getSellCashlessAmount() + transactionSum);
                }
                break;
            case 3: // возврат покупки
                sessionTotal.setBuyReturnAmount(sessionTotal.getBuyReturnAmount() + transactionSum);
                sessionTotal.setBuyReturnCount(sessionTotal.getBuyReturnCount() + 1);
                accumulation.setBuyReturnAmount(accumulation.getBuyReturnAmount() + transactionSum);
                lastSession.setRevenue(lastSession.getRevenue() + transactionSum);
                if (cash) {
                    lastSession.setCashSum(lastSession.getCashSum() + transactionSum);
                    accumulation.setBuyReturnCashAmount(accumulation.getBuyReturnCashAmount() + transactionSum);
                } else {
                    accumulation.setBuyReturnCashlessAmount(accumulation.getBuyReturnCashlessAmount() + transactionSum);
                }
                break;
            case 2: // покупка
                sessionTotal.setBuyAmount(sessionTotal.getBuyAmount() + transactionSum);
                sessionTotal.setBuyCount(sessionTotal.getBuyCount() + 1);
                accumulation.setBuyAmount(accumulation.getBuyAmount() + transactionSum);
                lastSession.setRevenue(lastSession.getRevenue() - transactionSum);
                if (cash) {
                    lastSession.setCashSum(lastSession.getCashSum() - transactionSum);
                    accumulation.setBuyCashAmount(accumulation.getBuyCashAmount() + transactionSum);
                } else {
                    accumulation.setBuyCashlessAmount(accumulation.getBuyCashlessAmount() + transactionSum);
                }
                break;
            case 4: { // кредит
                sessionTotal.setCreditAmount(sessionTotal.getCreditAmount() + transactionSum);
                sessionTotal.setCreditCount(sessionTotal.getCreditCount() + 1);
                accumulation.setCreditAmount(accumulation.getCreditAmount() + rawTotal);
                lastSession.setRevenue(lastSession.getRevenue() + transactionSum);
                if (cash) {
                    lastSession.setCashSum(lastSession.getCashSum() + rawTotal);
                    accumulation.setCreditCashAmount(accumulation.getCreditCashAmount() + rawTotal);
                } else {
                    accumulation.setCreditCashlessAmount(accumulation.getCreditCashlessAmount() + rawTotal);
                }
                break;
            }
            case 5: { // возврат кредита
                // A credit return takes the parent check's rate for accumulations and cash, while
                // totals and revenue use the transaction sum.
                Trade ach = operationRepository.getCheckByNumber(operationNumber);
                double total = ach.rate;
                sessionTotal.setCreditReturnAmount(sessionTotal.getCreditReturnAmount() + transactionSum);
                sessionTotal.setCreditReturnCount(sessionTotal.getCreditReturnCount() + 1);
                accumulation.setCreditReturnAmount(accumulation.getCreditReturnAmount() + total);
                lastSession.setRevenue(lastSession.getRevenue() - transactionSum);
                if (cash) {
                    lastSession.setCashSum(lastSession.getCashSum() - total);
                    accumulation.setCreditReturnCashAmount(accumulation.getCreditReturnCashAmount() + total);
                } else {
                    accumulation.setCreditReturnCashlessAmount(accumulation.getCreditReturnCashlessAmount() + total);
                }
                break;
            }
            case 6: { // погашение кредита
                sessionTotal.setCreditClosingAmount(sessionTotal.getCreditClosingAmount() + transactionSum);
                sessionTotal.setCreditClosingCount(sessionTotal.getCreditClosingCount() + 1);
                accumulation.setCreditClosingAmount(accumulation.getCreditClosingAmount() + transactionSum);
                if (cash) {
                    lastSession.setCashSum(lastSession.getCashSum() + transactionSum);
                    accumulation.setCreditClosingCashAmount(accumulation.getCreditClosingCashAmount() + transactionSum);
                } else {
                    accumulation.setCreditClosingCashlessAmount(accumulation.getCreditClosingCashlessAmount() + transactionSum);
                }
                break;
            }
            case 7: { // аванс
                sessionTotal.setAdvanceAmount(sessionTotal.getAdvanceAmount() + transactionSum);
                sessionTotal.setAdvanceCount(sessionTotal.getAdvanceCount() + 1);
                accumulation.setAdvanceAmount(accumulation.getAdvanceAmount() + transactionSum);
                if (cash) {
                    lastSession.setCashSum(lastSession.getCashSum() + transactionSum);
                    accumulation.setAdvanceCashAmount(accumulation.getAdvanceCashAmount() + transactionSum);
                } else {
                    accumulation.setAdvanceCashlessAmount(accumulation.getAdvanceCashlessAmount() + transactionSum);
                }
                break;
            }
            case 8: { // возврат аванса
                // An advance return uses the parent check's total everywhere instead of the
                // transaction sum.
                double advanceTotal = operationRepository.getCheckByNumber(operationNumber).total;
                sessionTotal.setAdvanceReturnAmount(sessionTotal.getAdvanceReturnAmount() + advanceTotal);
                sessionTotal.setAdvanceReturnCount(sessionTotal.getAdvanceReturnCount() + 1);
                accumulation.setAdvanceReturnAmount(accumulation.getAdvanceReturnAmount() + advanceTotal);
                if (cash) {
                    lastSession.setCashSum(lastSession.getCashSum() - advanceTotal);
                    accumulation.setAdvanceReturnCashAmount(accumulation.getAdvanceReturnCashAmount() + advanceTotal);
                } else {
                    accumulation.setAdvanceReturnCashlessAmount(accumulation.getAdvanceReturnCashlessAmount() + advanceTotal);
                }
                break;
            }
            // Totals always grow by the transaction sum. With the parent found, an exact match
            // adds the parent total to revenue and records the sum as amountDue. An overpayment
            // adds the excess to the cash accumulations and adds excess plus parent total to
            // revenue, keeping amountDue at the parent total. Example: parent 1000, cash sum 1200
            // adds 200 to cash and 1200 to revenue. An underpayment changes nothing further.
            case 9: { // закрытие аванса
                sessionTotal.setAdvanceClosingAmount(sessionTotal.getAdvanceClosingAmount() + transactionSum);
                sessionTotal.setAdvanceClosingCount(sessionTotal.getAdvanceClosingCount() + 1);
                Trade ach = operationRepository.getCheckByNumber(operationNumber);
                if (ach != null) {
                    double acd = ach.total;
                    double difference = acd - transactionSum;
                    if (difference == 0) {
                        lastSession.setRevenue(lastSession.getRevenue() + acd);
                        ach.amountDue = transactionSum;
                        operationRepository.updateCheck(ach);
                    } else if (difference < 0) {
                        double overpay = transactionSum - acd;
                        if (overpay > 0) {
                            if (cash) {
                                lastSession.setCashSum(lastSession.getCashSum() + overpay);
                                accumulation.setAdvanceClosingCashAmount(accumulation.getAdvanceClosingCashAmount() + overpay);
                            } else {
                                accumulation.setAdvanceClosingCashlessAmount(accumulation.getAdvanceClosingCashlessAmount() + overpay);
                            }
                            accumulation.setAdvanceClosingAmount(accumulation.getAdvanceClosingAmount() + overpay);
                            lastSession.setRevenue(lastSession.getRevenue() + overpay + acd);
                        } else {
                            acd = overpay;
                        }
                        ach.amountDue = acd;
                        operationRepository.updateCheck(ach);
                    }

                }
                break;
            }
            default:
                break;
        }
        // The changed parts are written back into the summary and the report is persisted in one
        // update, so nothing from this call is stored if an earlier step throws.
        lastSession.setEndWorkSessionAccumulations(accumulation);
        lastSession.setSectionsTotal(sessionTotal);
        lastSession.getSections().setSectionViews(sections);
        lastSession.getOperations().setOperationViews(operations);
        dto.summary = lastSession;
        stateStore.update(dto);
    }
}

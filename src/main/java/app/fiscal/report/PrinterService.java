package app.fiscal.report;

import com.mivano.core.models.dtos.xmls.xreport.response.WorkSessionAccumulationView;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.TradeOperationType;

import app.bill.model.LogManager;
import app.bill.model.ReportBuilder;
import app.db.dao.ProductDao;
import app.document.Document;
import app.prefs.Prefs;

import java.math.BigDecimal;
import java.util.List;

/**
 * Builds the fiscal report (the accumulations of a range of shifts) as a Document, which is
 * printed or rendered to a PDF.
 */
public class PrinterService extends BaseReceiptPrinter {
    /**
     * Operation types in the order of the report, as the shift accumulations hold them.
     */
    public static final TradeOperationType[] TYPES = {
            TradeOperationType.SELL, TradeOperationType.BUY, TradeOperationType.SELL_RETURN,
            TradeOperationType.BUY_RETURN, TradeOperationType.ADVANCE, TradeOperationType.ADVANCE_CLOSING,
            TradeOperationType.ADVANCE_RETURN, TradeOperationType.CREDIT, TradeOperationType.CREDIT_CLOSING,
            TradeOperationType.CREDIT_RETURN};

    public final LogManager logger;

    public PrinterService(ProductDao productDao, LogManager logger) {
        super(productDao, false, true);
        this.logger = logger;
    }

    /**
     * Cliche header, title, report number and shift range, one block per shift, then the totals
     * over all shifts. The short report leaves out the operation types whose amount is zero.
     */
    public Document buildFiscalDocument(List<WorkSessionAccumulationView> views, boolean isShort, String reportNumber) {
        logger.log(LogType.DEBUG, "PrinterService", "buildFiscalDocument: ", reportNumber, isShort);
        Document document = new Document();
        ReceiptBuilder builder = new ReceiptBuilder(document);
        printClicheHeader(builder);
        ReportBuilder line = new ReportBuilder();
        line.footer = "ФИСКАЛЬНЫЙ ОТЧЕТ";
        builder.addBoldLine(line);
        line = new ReportBuilder();
        line.setTitle("Отчёт № %s", reportNumber);
        line.subtitle = formatDate2(Prefs.now().toString("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        builder.addLine(line);
        if (!views.isEmpty()) {
            WorkSessionAccumulationView first = views.get(0);
            WorkSessionAccumulationView last = views.get(views.size() - 1);
            line = new ReportBuilder();
            line.setTitle("Смены с %s по %s", first.getWorkSessionNumber(), last.getWorkSessionNumber());
            builder.addLine(line);
            builder.addWrappedText("С %s по %s", formatDate2(first.getWorkSessionOpeningDateTime()),
                    formatDate2(last.getWorkSessionClosureDataTime()));
        }

        double[][] totals = new double[TYPES.length][3];
        for (WorkSessionAccumulationView view : views) {
            printSeparator(builder, '-');
            line = new ReportBuilder();
            line.setTitle("Смена № %s", view.getWorkSessionNumber());
            line.subtitle = formatDate2(view.getWorkSessionOpeningDateTime());
            builder.addLine(line);
            double[][] amounts = amountsOf(view);
            writeAmounts(builder, amounts, isShort);
            for (int i = 0; i < TYPES.length; i++) {
                for (int j = 0; j < 3; j++) {
                    totals[i][j] += amounts[i][j];
                }
            }
        }

        printSeparator(builder, '=');
        line = new ReportBuilder();
        line.footer = "ИТОГО";
        builder.addBoldLine(line);
        writeAmounts(builder, totals, isShort);
        printSeparator(builder, '=');
        return document;
    }

    /**
     * Amount, cash part and cashless part of each type of TYPES.
     */
    public final double[][] amountsOf(WorkSessionAccumulationView v) {
        return new double[][]{
                {v.getSellAmount(), v.getSellCashAmount(), v.getSellCashlessAmount()},
                {v.getBuyAmount(), v.getBuyCashAmount(), v.getBuyCashlessAmount()},
                {v.getSellReturnAmount(), v.getSellReturnCashAmount(), v.getSellReturnCashlessAmount()},
                {v.getBuyReturnAmount(), v.getBuyReturnCashAmount(), v.getBuyReturnCashlessAmount()},
                {v.getAdvanceAmount(), v.getAdvanceCashAmount(), v.getAdvanceCashlessAmount()},
                {v.getAdvanceClosingAmount(), v.getAdvanceClosingCashAmount(), v.getAdvanceClosingCashlessAmount()},
                {v.getAdvanceReturnAmount(), v.getAdvanceReturnCashAmount(), v.getAdvanceReturnCashlessAmount()},
                {v.getCreditAmount(), v.getCreditCashAmount(), v.getCreditCashlessAmount()},
                {v.getCreditClosingAmount(), v.getCreditClosingCashAmount(), v.getCreditClosingCashlessAmount()},
                {v.getCreditReturnAmount(), v.getCreditReturnCashAmount(), v.getCreditReturnCashlessAmount()}};
    }

    public final void writeAmounts(ReceiptBuilder builder, double[][] amounts, boolean isShort) {
        for (int i = 0; i < TYPES.length; i++) {
            if (isShort && amounts[i][0] == 0) {
                continue;
            }
            ReportBuilder line = new ReportBuilder();
            line.title = Prefs.operationTypeName(TYPES[i]);
            line.subtitle = formatPrice(BigDecimal.valueOf(amounts[i][0]));
            builder.addLine(line);
            line = new ReportBuilder();
            line.title = " " + paymentTypeLabel(PaymentType.CASH);
            line.subtitle = formatPrice(BigDecimal.valueOf(amounts[i][1]));
            builder.addLine(line);
            line = new ReportBuilder();
            line.title = " " + paymentTypeLabel(PaymentType.CARD);
            line.subtitle = formatPrice(BigDecimal.valueOf(amounts[i][2]));
            builder.addLine(line);
        }
    }
}

/*
 * Reads and writes Trade and MoneyPlacement records through injected DAOs, turns a record's stored
 * lines into a printable Document, and sends documents to a Bluetooth printer. Most single-record
 * reads go through ExecutorHolder.callAndWait and most writes through execute. printCheck feeds
 * check.itemList through addDocumentEntries into a ReceiptBuilder. sendToPrinter then dials the
 * stored printer over RFCOMM, picks a protocol with createProtocolForDevice and streams each
 * element. After printing, printCheck sets the record's synced flag and printReport advances the
 * session's report counters.
 */
package app.fiscal.init;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.mivano.core.models.enums.BarcodeType;
import com.mivano.core.models.enums.DocumentPlaceholder;
import com.mivano.core.models.enums.FontType;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.ReportType;

import app.bill.model.LogManager;
import app.bill.model.ReportBuilder;
import app.bill.model.StringHolder;
import app.db.dao.GroupDao;
import app.db.dao.ItemDao2;
import app.db.dao.ProductDao;
import app.db.dao.SectionDao;
import app.db.dao.SessionDao;
import app.db.dao.TaxDao;
import app.db.dao.TransactionDao;
import app.db.dao.TurnDao;
import app.db.entity.Client;
import app.db.entity.KkmInfo;
import app.db.entity.Label;
import app.db.entity.MoneyPlacement;
import app.db.entity.SessionReport;
import app.db.entity.Tax;
import app.db.entity.TaxLine;
import app.db.entity.Trade;
import app.document.Document;
import app.document.element.BarcodeElement;
import app.document.element.Element2;
import app.document.element.TextElement;
import app.fiscal.converter.ItemConverter;
import app.fiscal.report.FiscalReportBuilder;
import app.fiscal.report.ReceiptBuilder;
import app.fiscal.report.TimestampReceiptPrinter;
import app.net.log.ExecutorHolder;
import app.printer.codes.PrinterModel;
import app.printer.escpos.BluetoothPrinter;
import app.printer.legacy.BluetoothPrinterLegacy;
import app.printer.model.QrCodeElement;
import app.printer.protocol.PrinterProtocol;
import app.printer.protocol.PrinterSession;
import app.printer.protocol.escpos.EscPosPrinter;
import app.ui.model.FiscalRecord;

import app.prefs.Prefs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Owns no mutable state itself, though printReport overwrites sessionManager.session. cache is the
 * one collaborator created here rather than injected.
 */
public class CheckRepository {

    public final TurnDao checkSender;
    public final GroupDao checkDao;
    public final SectionDao counterDao;

    /**
     * Source of the current KkmInfo whose rnm getOfdUrl puts into the URL.
     */
    public final ProductDao printerSettingsDao;

    public final ItemConverter cache = new ItemConverter();

    public final TimestampReceiptPrinter cacheDao;

    public final BluetoothAdapter bluetoothAdapter;

    /**
     * Session that each print opens on a new socket; text goes out through its protocol, barcodes
     * through print.
     */
    public final PrinterSession printerSender;

    public final TransactionDao reportRepository;

    public final TaxDao receiptDao;

    public final FiscalReportBuilder sessionManager;

    public final ItemDao2 printerDriver;

    /**
     * Source of the Client whose settings.key is the URL template for getOfdUrl.
     */
    public final SessionDao templateDao;


    public final LogManager logger;


    /**
     * Holds the chosen printer Label: a non-null getCurrent() counts as connected, and its extra
     * string is the Bluetooth address that sendToPrinter dials.
     */
    public final PrinterRepository printerConfigStore;


    /**
     * Compares the label's hint with exact equals, checked in order; any hint matching none of the
     * three model labels falls back to BluetoothPrinter.
     */
    public static PrinterProtocol createProtocolForDevice(Label printer) {
        if (printer.hint.equals(PrinterModel.MHTP5801TYPE.label)) {
            return new EscPosPrinter();
        }

        if (printer.hint.equals(PrinterModel.RPP300TYPE.label)) {
            return new BluetoothPrinterLegacy();
        }

        if (printer.hint.equals(PrinterModel.XP_P300TYPE.label)) {
            return new app.printer.escpos2.EscPosPrinter();
        } else {
            // default
            return new BluetoothPrinter();
        }

    }


    public CheckRepository(GroupDao checkDao, TurnDao checkSender,
                    ItemDao2 printerDriver, SectionDao counterDao,
                    TimestampReceiptPrinter cacheDao,
                    BluetoothAdapter bluetoothAdapter,
                    PrinterRepository printerConfigStore,
                    PrinterSession printerSender,
                    TransactionDao reportRepository,
                    TaxDao receiptDao,
                    FiscalReportBuilder sessionManager,
                    LogManager logger,

                    SessionDao templateDao,
                    ProductDao printerSettingsDao
    ) {

        this.checkDao = checkDao;
        this.templateDao = templateDao;
        this.printerSettingsDao = printerSettingsDao;
        this.checkSender = checkSender;
        this.sessionManager = sessionManager;
        this.reportRepository = reportRepository;
        this.printerDriver = printerDriver;
        this.counterDao = counterDao;
        this.cacheDao = cacheDao;
        this.bluetoothAdapter = bluetoothAdapter;
        this.printerConfigStore = printerConfigStore;
        this.printerSender = printerSender;
        this.receiptDao = receiptDao;
        this.logger = logger;
    }

    public LiveData<List<Trade>> getObserveList() {
        logger.log(LogType.DEBUG, CheckRepository.class.getSimpleName(), "getObserveList: ");
        return checkDao.observeAll();
    }

    /**
     * Looks up by document number, whereas getCheckById uses the row id; both return the DAO
     * result as is.
     */
    public Trade getCheckByNumber(int id) {
        Trade res = ExecutorHolder.getInstance().callAndWait(() -> checkDao.getByDocumentNumber(id));
        return res;
    }

    public Trade getCheckById(int id) {
        Trade res = ExecutorHolder.getInstance().callAndWait(() -> checkDao.getById(id));
        return res;
    }

    public MoneyPlacement getReportById(int id) {
        MoneyPlacement res = ExecutorHolder.getInstance().callAndWait(() -> checkSender.getById(id));
        return res;
    }

    /**
     * Submitted with execute, so the caller gets no result back from the write.
     */
    public void updateCheck(Trade receipt) {
        logger.log(LogType.DEBUG, CheckRepository.class.getSimpleName(), "update:id ", receipt.order, " documentNumber: ", receipt.docNumber);
        ExecutorHolder.getInstance().execute(() -> {
            checkDao.update(receipt);
        });
    }

    /**
     * Asks for the row whose id equals getMaxId(), which is checkDao.countProducts; with 5 rows
     * that is getById(5).
     */
    public Trade getLastCheck() {
        Trade res = ExecutorHolder.getInstance().callAndWait(() -> checkDao.getById(getMaxId()));
        logger.log(LogType.DEBUG, CheckRepository.class.getSimpleName(), "getLastCheck: ", res);
        return res;
    }

    public int getMaxId() {
        Integer res = ExecutorHolder.getInstance().callAndWait(checkDao::countProducts);
        logger.log(LogType.DEBUG, CheckRepository.class.getSimpleName(), "getMaxId: ", res);
        return res;
    }

    public boolean isPrinterConnected() {
        return printerConfigStore.getCurrent() != null;
    }

    /**
     * The next id is the count plus one, e.g. 41 gives 42. The count is read on the calling
     * thread, not through ExecutorHolder.
     */
    public List<TaxLine> getCheckItemsFromBox(Tax group) {
        int id = checkDao.countProducts() + 1;
        logger.log(LogType.DEBUG, CheckRepository.class.getSimpleName(), "getCheckItemFromBox: ", id);
        return cache.convert(counterDao.getSummaries(), id, group);
    }


    /**
     * The document is logged before the connection check, so it is logged even when nothing gets
     * printed. Returns true once the document went out to the printer, and false without printing
     * when isConnected is false, no printer is stored, or the printer can't be reached or written.
     */
    public boolean sendToPrinter(Document document, boolean isConnected) {
        Label d  = printerConfigStore.getCurrent();
        ExecutorHolder.getInstance().execute(()-> {
            logger.log(LogType.DEBUG, CheckRepository.class.getSimpleName(), "log document: ", document);
        });

        if (!isConnected) return false;

        if (d != null) {
            try {
                BluetoothDevice device = bluetoothAdapter.getRemoteDevice(d.extra);

                // fetchUuidsWithSdp only starts service discovery and returns at once, so the
                // check below can still see null and return false on this attempt.
                if (device.getUuids() == null) {
                    device.fetchUuidsWithSdp();
                }

                if (device.getUuids() == null) return false;

                UUID uuid = UUID.fromString(String.valueOf(device.getUuids()[0]));

                if (uuid == null) return false;

                BluetoothSocket socket = device.createRfcommSocketToServiceRecord(uuid);


                try {
                    // connect must succeed before the session is opened; any IOException from here
                    // on returns false.
                    socket.connect();

                    printerSender.open(socket, createProtocolForDevice(d));


                    // Elements go out in document order; kinds other than TextElement and
                    // BarcodeElement are skipped.
                    for (Element2 element : document.elements) {
                        if (element instanceof TextElement) {
                            TextElement text = (TextElement) element;
                            printerSender.protocol.printText(text.font, text.text);
                        } else if (element instanceof BarcodeElement) {
                            BarcodeElement bar = (BarcodeElement) element;

                            // only the barcode types with these ordinals are sent to the printer
                            switch (bar.type.ordinal()) {
                                case 0:
                                    printerSender.print(new app.printer.model.TextElement(bar.value));
                                    break;

                                case 4:
                                    printerSender.print(new QrCodeElement(bar.value));
                                    break;

                                default:
                                    break;

                            }
                        }
                    }

                } catch (
                        IOException e) {
                    e.printStackTrace();
                    return false;
                } finally {
                    // Closed whether writing worked or not; an exception from this close reaches
                    // the outer catch and gives false.
                    socket.getOutputStream().close();
                }
                return true;


            } catch (
                    Exception e) {
                // Every failure is caught and printed here, so callers never see an exception from
                // this method; they get false.
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Maps each itemList entry by its second field. A FontType name gives a row titled with the
     * first field in that font, BARCODE: plus a BarcodeType name gives a barcode of the OFD URL,
     * and anything else gives a plain line titled with the second field.
     */
    public void addDocumentEntries(ReceiptBuilder builder, FiscalRecord check) {
        logger.log(LogType.DEBUG, CheckRepository.class.getSimpleName(),  "constructDocumentEntries: ", check.order);
        logger.log(LogType.DEBUG, CheckRepository.class.getSimpleName(),  "constructDocumentEntries: ", check.fiscalNumber);


        List<StringHolder> info = check.itemList;
        // When isSynced is set, which printCheck does after the first successful print, the
        // duplicate title is added at both ends.
        if (check.isSynced) {
            builder.addDuplicateTitle();
        }

        Map<String, FontType> types = new HashMap<>();

        for (FontType type : EnumSet.allOf(FontType.class)) {
            types.put(type.name(), type);
        }

        Map<String, BarcodeType> barcodeTypes = new HashMap<>();

        for (BarcodeType type : EnumSet.allOf(BarcodeType.class)) {
            barcodeTypes.put("BARCODE:" + type.name(), type);
        }

        for (StringHolder line : info) {
            if (types.containsKey(line.second)) {
                ReportBuilder fiscal = new ReportBuilder();
                fiscal.title = line.first;
                builder.addRow(fiscal, types.get(line.second), false);
                continue;
            }

            if (barcodeTypes.containsKey(line.second)) {
                // The line's own text is unused; getOfdUrl rebuilds the URL from check.order, with
                // database lookups for each barcode line.
                builder.addBarcode(getOfdUrl(check.order), barcodeTypes.get(line.second));
                continue;
            }

            ReportBuilder fiscal = new ReportBuilder();
            fiscal.title = line.second;
            builder.addLine(fiscal);
        }

        if (check.isSynced) {
            builder.addDuplicateTitle();
        }

    }

    /**
     * Enables Bluetooth if it is off, builds and prints the document, and on the first successful
     * print marks the record synced. Exceptions are logged under BLUETOOTH and not rethrown.
     */
    public void printCheck(final FiscalRecord check, boolean isConnected) {
        logger.log(LogType.DEBUG, CheckRepository.class.getSimpleName(),  "printCheck: ", check.order);
        logger.log(LogType.DEBUG, CheckRepository.class.getSimpleName(),  "printCheck: ", check.fiscalNumber);

        // enable() only requests the adapter to turn on and returns before it is ready, so the
        // print right after can still fail to connect and return false.
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }
        try {
            Document document = new Document();
            ReceiptBuilder builder = new ReceiptBuilder(document);
            addDocumentEntries(builder, check);

            boolean printed = sendToPrinter(builder.lines, isConnected);

            // The record is marked synced once the printer took it. Every later call therefore
            // prints the duplicate title.
            if (printed && !check.isSynced) {
                check.isSynced = true;
                // A Trade is saved through updateCheck's executor call and a MoneyPlacement
                // directly through checkSender; other FiscalRecord types keep the flag only in
                // memory.
                if (check instanceof Trade) {
                    updateCheck((Trade) check);
                }
                if (check instanceof MoneyPlacement) {
                    checkSender.update((MoneyPlacement) check);
                }
            }

        } catch (Exception event) {
            logger.log(LogType.DEBUG, CheckRepository.class.getSimpleName(),  "printCheck: ", event.getMessage());
            Log.e("BLUETOOTH", String.valueOf(event.getMessage()), event);
        }


    }


    /**
     * Pairs the i-th line of fiscalNumber with the i-th line of fiscalDate as its placeholder,
     * using null once fiscalDate runs out: lines A and B against a single x give (A, x) and (B,
     * null). Lines holding a known placeholder code are rewritten and get a view kind as their
     * third field; other lines get an empty third field.
     */
    public List<StringHolder> normalizeBill(FiscalRecord check) {

        logger.log(LogType.DEBUG, CheckRepository.class.getSimpleName(),  "normalizeBill: ", check.order);
        logger.log(LogType.DEBUG, CheckRepository.class.getSimpleName(),  "normalizeBill: ", check.fiscalNumber);
        // Split at every line break, keeping empty lines.
        List<StringHolder> bill = new ArrayList<>();
        Iterable<String> values = Arrays.asList(check.fiscalNumber.split("\n", -1));
        final Iterable<String> keys = Arrays.asList(check.fiscalDate.split("\n", -1));
        Iterator<String> iter = keys.iterator();

        for (String value : values) {
            String placeholder = iter.hasNext() ? iter.next() : null;

            String f = ""; Boolean process = false;

            // A QR line takes signatureBytes, decoded as UTF-8, as its whole value when present,
            // and its placeholder becomes BARCODE: plus the QRCODE constant.
            if (value.contains(DocumentPlaceholder.QR_CODE.getCode())) {
                process = true;
                f = "IMAGEVIEW";
                placeholder = "BARCODE:" + BarcodeType.QRCODE;
                if (check.signatureBytes != null) {
                    value = new String(check.signatureBytes, StandardCharsets.UTF_8);
                }

            }

            // Each later match overwrites f, so a line holding both a QR code and a text code ends
            // up tagged TEXTVIEW.
            if (value.contains(DocumentPlaceholder.DN.getCode())) {
                process = true;
                f = "TEXTVIEW";
                value = DocumentPlaceholder.DN.replaceIn(value, String.valueOf(check.docNumber));
            }

            if (value.contains(DocumentPlaceholder.OFD_DN.getCode())) {
                process = true;
                f = "TEXTVIEW";
            }

            if (value.contains(DocumentPlaceholder.IS_SYNC.getCode())) {
                process = true;
                f = "TEXTVIEW";
                // The IS_SYNC code is replaced with an empty string, removing it from the line.
                value = DocumentPlaceholder.IS_SYNC.replaceIn(value, "");
            }

            bill.add(new StringHolder(value, placeholder, process ? f : ""));
        }


        return bill;
    }

    /**
     * Fills the company's URL template with info.rnm and with the docNumber, total and formatted
     * title of the record whose id is order. It returns an empty string if any of these sources or
     * the template is missing. E.g. n=[DOCUMENT.NUMBER] with docNumber 12 becomes n=12.
     */
    public String getOfdUrl(int order) {
        logger.log(LogType.DEBUG, CheckRepository.class.getSimpleName(),  "getOfdUrl: ", order);
        String url = "";
        FiscalRecord check = getCheckById(order);
        if (check == null) {
            return url;
        }
        Client company = ExecutorHolder.getInstance().callAndWait(templateDao::get);

        if (company == null) {
            return url;
        }

        KkmInfo info = ExecutorHolder.getInstance().callAndWait(printerSettingsDao::getCurrent);

        if (info == null) {
            return url;
        }

        String ofd_url = company.settings.key;
        if (ofd_url != null && !ofd_url.isEmpty()) {
            ofd_url = ofd_url.replace("[KKM.RNM]", info.rnm);
            ofd_url = ofd_url.replace("[DOCUMENT.NUMBER]", String.valueOf(check.docNumber));
            ofd_url = ofd_url.replace("[DOCUMENT.AMOUNT(0.00)]", String.valueOf(check.total));
            ofd_url = ofd_url.replace("[DOCUMENT.DATE_TIME(yyyy-MM-dd_HH:mm:ss)]", Prefs.toDateFormat(check.title));

            logger.log(LogType.DEBUG, CheckRepository.class.getSimpleName(),  "getOfdUrl: ", order, ofd_url);

            return ofd_url;
        }

        return url;
    }

    /**
     * Returns one more than the larger of the stored base number and checkDao.countItems, with
     * null counting as 0. Base 10 and count 7 give 11, base 5 and count 5 give 6, and both null
     * give 1.
     */
    public int getNextDocumentNumber() {
        logger.log(LogType.DEBUG, CheckRepository.class.getSimpleName(),  "getNextDocumentNumber: ");
        Integer baseDocumentNumber = (Integer) ExecutorHolder.getInstance().callAndWait(DocumentNumberSettingTask.INSTANCE);
        Integer maxDocumentNumberInCache = ExecutorHolder.getInstance().callAndWait(checkDao::countItems);
        if (baseDocumentNumber == null) {
            baseDocumentNumber = 0;
        }

        if (maxDocumentNumberInCache == null) {
            maxDocumentNumberInCache = 0;
        }


        logger.log(LogType.DEBUG, CheckRepository.class.getSimpleName(),  "getNextDocumentNumber: ",
                   "baseDocumentNumber " + baseDocumentNumber,
                   "maxDocumentNumberInCache " + maxDocumentNumberInCache,
                   "nextDocumentNumber 0");

        if (baseDocumentNumber > maxDocumentNumberInCache) {
            return baseDocumentNumber + 1;
        }

        int nextDocumentNumber = maxDocumentNumberInCache + 1;

        logger.log(LogType.DEBUG, CheckRepository.class.getSimpleName(),  "getNextDocumentNumber: ",
                   "baseDocumentNumber " + baseDocumentNumber,
                   "maxDocumentNumberInCache " + maxDocumentNumberInCache,
                   "nextDocumentNumber " + nextDocumentNumber);

        return nextDocumentNumber;
    }

    /**
     * Loads the session, prints the report, then advances the matching counter and saves the
     * session. The counter moves even if printing returned false or threw, since exceptions are
     * only logged.
     */
    public void printReport(ReportType type, long sessionNumber) {

        logger.log(LogType.DEBUG, CheckRepository.class.getSimpleName(),  "printReport: ", type.name());
        logger.log(LogType.DEBUG, CheckRepository.class.getSimpleName(),  "getCurrentWorkSession: ");

        SessionReport current = (SessionReport) ExecutorHolder.getInstance().callAndWait(new FindByLongIdTaskV(this, sessionNumber));
        sessionManager.session = current;

        boolean isConnected = isPrinterConnected();
        try {
            logger.log(LogType.DEBUG, CheckRepository.class.getSimpleName(),  "printXReport: ", type.name());
            Document report = sessionManager.buildReport(type);
            sendToPrinter(report, isConnected);
        } catch (Exception exception) {
            exception.printStackTrace();
            logger.log(LogType.ERROR, CheckRepository.class.getSimpleName(),  "printXReport: ", exception.getMessage());
        }

        logger.log(LogType.DEBUG, CheckRepository.class.getSimpleName(),  "updateWorkSessionReportNumber: ", type.name(), current.number);

        // X report: the summary counter rises by one, e.g. 3 to 4, and the session is saved via
        // InsertReceiptTaskV.
        if (type == ReportType.X_REPORT) {
            long newNumber = current.summary.getReportNumber() + 1;

            current.summary.setReportNumber(newNumber);

            ExecutorHolder.getInstance().execute(new InsertReceiptTaskV(this, current));

        }

        // Z report: the zReport counter rises by one and the session is flagged duplicate before
        // saving; other report types change no counter.
        if (type == ReportType.Z_REPORT) {
            long newNumber = current.zReport.getReportNumber() + 1;
            current.zReport.setReportNumber(newNumber);

            current.duplicate = true;

            ExecutorHolder.getInstance().execute(new InsertReceiptTaskV(this, current));

        }
    }


}

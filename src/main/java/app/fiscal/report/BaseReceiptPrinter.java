/*
 * Shared base for receipt printers. It holds the printer settings, three fixed number formats and
 * an EntryStore, and offers helpers that add header and separator rows to a ReceiptBuilder and
 * turn enum values and date strings into printed text. Subclasses call printClicheHeader to open a
 * receipt, then add their own rows through the same builder. The cliche header fetches the current
 * KkmInfo through ExecutorHolder's callAndWait, so the taxpayer rows appear only when that lookup
 * returns a record. Dates from formatDate2 are rendered in the Asia/Bishkek time zone on both
 * parse paths.
 */
package app.fiscal.report;

import com.mivano.core.exceptions.UnsupportedEnumValueException;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.StaticDocumentEntryLocation;
import com.mivano.core.models.enums.TaxType;

import app.bill.model.DateFormatter;
import app.bill.model.ReportBuilder;
import app.db.dao.ProductDao;
import app.db.entity.KkmInfo;
import app.net.log.ExecutorHolder;
import org.joda.time.DateTimeZone;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public abstract class BaseReceiptPrinter extends DateFormatter {
    public final ProductDao kkmDao;
    public final EntryStore entryStore;
    public final boolean useAlternateLabel;
    public final boolean showAdvertisement;
    /**
     * Two decimals with a dot separator whatever the default locale is, e.g. 12 gives "12.00" and
     * 3.456 gives "3.46".
     */
    public final DecimalFormat priceFormat;
    /**
     * Pads to at least four digits, e.g. 7 gives "0007", while 12345 stays "12345".
     */
    public final DecimalFormat idFormat;
    /**
     * Three decimals with a dot separator, e.g. 1.5 gives "1.500".
     */
    public final DecimalFormat quantityFormat;

    public BaseReceiptPrinter(ProductDao productDao, boolean useAlternateLabel, boolean showAdvertisement) {
        // Checked before any field is set, so a null DAO fails at construction with a
        // NullPointerException carrying this message.
        Objects.requireNonNull(productDao, "kkmDao is marked non-null but is null");
        this.kkmDao = productDao;
        // Each printer gets its own store, which starts with blank cliche and advertisement
        // entries.
        this.entryStore = new EntryStore();
        this.useAlternateLabel = useAlternateLabel;
        this.showAdvertisement = showAdvertisement;
        this.priceFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        this.idFormat = new DecimalFormat("0000", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        this.quantityFormat = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    }

    public void printClicheHeader(ReceiptBuilder builder) {
        EntryStore store = this.entryStore;
        Objects.requireNonNull(store);
        // Cliche entries come first; addEntries skips the ones whose text is empty.
        builder.addEntries(store.entriesAt(StaticDocumentEntryLocation.CLICHE));

        // callAndWait blocks until the DAO returns. When it returns null, only the cliche entries
        // added above are printed.
        KkmInfo info = ExecutorHolder.getInstance().callAndWait(kkmDao::getCurrent);
        if (info != null) {
            builder.addWrappedText(info.taxPayer);
            // Chooses which address text is wrapped under the taxpayer name.
            if (this.useAlternateLabel) {
                builder.addWrappedText(info.shortAddress);
            } else {
                builder.addWrappedText(info.address);
            }

            // Each row is a title on the left and a subtitle on the right; ReceiptBuilder.addRow
            // pads the gap between them.
            ReportBuilder innLine = new ReportBuilder();
            innLine.title = "ИНН";
            innLine.subtitle = info.inn;
            builder.addLine(innLine);

            ReportBuilder factoryNumberLine = new ReportBuilder();
            factoryNumberLine.title = "ЗНМ";
            factoryNumberLine.subtitle = info.serialNumber;
            builder.addLine(factoryNumberLine);

            ReportBuilder registrationNumberLine = new ReportBuilder();
            registrationNumberLine.title = "РНМ";
            registrationNumberLine.subtitle = info.rnm;
            builder.addLine(registrationNumberLine);

        }
    }

    public void printOfflineNotice(ReceiptBuilder builder) {
        // The notice goes in the footer slot, so addRow centres it between two rows of asterisks.
        this.printSeparator(builder, '*');
        ReportBuilder notice = new ReportBuilder();
        notice.footer = "НЕТ СВЯЗИ С СЕРВЕРОМ";
        builder.addLine(notice);
        this.printSeparator(builder, '*');
    }

    public void printSeparator(ReceiptBuilder builder, char separator) {
        ReportBuilder line = new ReportBuilder();
        line.separator = separator;
        // The separator is both the filler and the title, so the row is one character repeated
        // across the width, e.g. 31 asterisks at width 31.
        line.setTitle("%s", new Object[]{separator});
        builder.addLine(line);
    }

    public String formatId(long id) {
        return this.idFormat.format(id);
    }

    public String formatPrice(BigDecimal price) {
        return this.priceFormat.format(price);
    }

    public String paymentTypeName(PaymentType type) {
        // Switches on the ordinal, so the mapping follows the enum's declaration order: ordinals 0
        // and 1 get labels, and any later constant throws UnsupportedEnumValueException.
        switch(type.ordinal()) {
            case 0:
                return "Наличными";
            case 1:
                return "Безналичными";
            default:
                throw new UnsupportedEnumValueException(type);
        }
    }

    public String formatDate2(String value) {
        String result = "";
        // Null, empty or whitespace-only input returns "" without any parsing.
        if (value != null && !value.trim().equals("")) {
            // New formatters are built on every call, so calls share no formatter state.
            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            SimpleDateFormat outputFormat;
            (outputFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ENGLISH)).setTimeZone(DateTimeZone.forID("Asia/Bishkek").toTimeZone());

            try {
                Date date;
                Objects.requireNonNull(date = isoFormat.parse(value));
                result = outputFormat.format(date);
            } catch (ParseException e) {
                SimpleDateFormat gmtFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss,SSS 'GMT'Z");

                try {
                    outputFormat.setTimeZone(DateTimeZone.forID("Asia/Bishkek").toTimeZone());
                    Date date;
                    Objects.requireNonNull(date = gmtFormat.parse(value));
                    result = outputFormat.format(date);
                } catch (ParseException e1) {
                    // When both patterns fail, the trace is printed and the method returns "".
                    e1.printStackTrace();
                }
            }
        }
        return result;
    }

    public String paymentTypeLabel(PaymentType type) {
        // Same ordinal mapping as paymentTypeName but with the other label form; the sample
        // receipt prints it upper-cased.
        switch(type.ordinal()) {
            case 0:
                return "Наличные";
            case 1:
                return "Безналичные";
            default:
                throw new UnsupportedEnumValueException(type);
        }
    }

    public String taxTypeName(TaxType type) {
        // Ordinal 0 and 1 get tax names; any other constant throws.
        switch(type.ordinal()) {
            case 0:
                return "НДС";
            case 1:
                return "НСП";
            default:
                throw new UnsupportedEnumValueException(type);
        }
    }
}

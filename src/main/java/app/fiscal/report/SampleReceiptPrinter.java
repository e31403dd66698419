/*
 * Builds a complete test receipt Document from fixed sample values and zero amounts, so the layout
 * can be printed without a real sale. The seller block goes above or below the body according to
 * headerLocation, and the advertisement entries are appended when showAdvertisement is set. Most
 * rows are chained through TextHelpers: each call gets the current row and the builder and returns
 * the row object filled next, so the call order is the printed order.
 */
package app.fiscal.report;

import com.mivano.core.models.enums.BarcodeType;
import com.mivano.core.models.enums.HeaderLocation;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.StaticDocumentEntryLocation;
import com.mivano.core.models.enums.TaxType;

import app.bill.model.ReportBuilder;
import app.db.dao.ProductDao;
import app.db.entity.Currency;
import app.document.Document;
import app.text.TextHelpers;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

public class SampleReceiptPrinter extends BaseReceiptPrinter {
    public HeaderLocation headerLocation;

    public SampleReceiptPrinter(ProductDao kkmDao, HeaderLocation headerLocation) {
        super(kkmDao, true, true);
        this.headerLocation = headerLocation;
    }

    public Document buildSampleReceipt(Currency currency, String date) {
        Document document = new Document();
        ReceiptBuilder receiptBuilder = new ReceiptBuilder(document);
        // TOP prints the seller block before the body and BOTTOM after the tax rows; any other
        // value, null included, leaves it out.
        if (this.headerLocation == HeaderLocation.TOP) {
            printSellerHeader(receiptBuilder, currency, date);
        }

        ReportBuilder itemRow = new ReportBuilder();
        itemRow.title = "Наименование товара";

        itemRow = TextHelpers.addAndCreateRequest(receiptBuilder, itemRow);
        itemRow.title = " ";


        Object[] quantityArgs;
        (quantityArgs = new Object[3])[0] = this.quantityFormat.format(BigDecimal.ZERO);
        quantityArgs[1] = "кг";
        quantityArgs[2] = this.formatPrice(BigDecimal.ZERO);
        final ReportBuilder categoryRow = TextHelpers.requestAndRegister(itemRow, "%s %s X %s", quantityArgs, receiptBuilder, itemRow);
        categoryRow.title = "Категория";

        // The item total carries its tax letter, giving "=0.00_A".
        final ReportBuilder totalRow = TextHelpers.requestAndRegister(categoryRow, "=%s_A", new Object[]{this.formatPrice(BigDecimal.ZERO)}, receiptBuilder, categoryRow);

        totalRow.title = "ИТОГ";
        totalRow.setSubtitle("=%s", this.formatPrice(BigDecimal.ZERO));
        // Double bold, so the total row wraps at half the printer width.
        receiptBuilder.addDoubleBoldLine(totalRow);
        Iterator<PaymentType> paymentTypes = Arrays.asList(PaymentType.CASH, PaymentType.CARD).iterator();


        // One row per payment label, upper-cased, each with a zero amount.
        while(paymentTypes.hasNext()) {
            PaymentType paymentType = paymentTypes.next();
            ReportBuilder paymentRow;
            (paymentRow = new ReportBuilder()).setTitle("%s", (Object)this.paymentTypeLabel(paymentType).toUpperCase());
            paymentRow.setSubtitle("=%s", this.formatPrice(BigDecimal.ZERO));
            receiptBuilder.addLine(paymentRow);
        }


        ReportBuilder taxRow = new ReportBuilder();
        taxRow.setTitle("ПО НАЛОГУ %s", "A");
        // "%%" prints a literal percent sign, so the rate 12 shows as "=12.00%" and 0 as "=0.00%".
        taxRow = TextHelpers.requestAndRegister(taxRow, "=%s%%", new Object[]{this.formatPrice(BigDecimal.valueOf(12L))}, receiptBuilder, taxRow);
        taxRow.setTitle("ПО НАЛОГУ %s", "Б");
        taxRow = TextHelpers.requestAndRegister(taxRow, "=%s%%", new Object[]{this.formatPrice(BigDecimal.valueOf(0L))}, receiptBuilder, taxRow);
        // After the two rates come the sums per tax type, both zero; the last row is added
        // directly with addLine.
        taxRow.setTitle("%s", this.taxTypeName(TaxType.VAT));
        taxRow = TextHelpers.requestAndRegister(taxRow, "=%s", new Object[]{this.formatPrice(BigDecimal.ZERO)}, receiptBuilder, taxRow);
        taxRow.setTitle("%s", this.taxTypeName(TaxType.ST));
        taxRow.setSubtitle("=%s", this.formatPrice(BigDecimal.ZERO));
        receiptBuilder.addLine(taxRow);

        if (this.headerLocation == HeaderLocation.BOTTOM) {
            printSellerHeader(receiptBuilder, currency, date);
        }

        ReportBuilder footerRow = new ReportBuilder();
        // '=' fills the space around the centred footer text.
        footerRow.separator = '=';
        footerRow.footer = " Тестовый чек ";

        footerRow = TextHelpers.addAndCreateRequest(receiptBuilder, footerRow);
        footerRow.footer = "ПККМ CashBox 1.0.0";
        receiptBuilder.addLine(footerRow);
        // A QR code element follows the footer rows.
        receiptBuilder.addBarcode("https://sti.gov.kg", BarcodeType.QRCODE);
        // Advertisement entries come last; blank ones are skipped by addEntries.
        if (this.showAdvertisement) {
            EntryStore store = this.entryStore;
            Objects.requireNonNull(store);
            receiptBuilder.addEntries(store.entriesAt(StaticDocumentEntryLocation.ADVERTISEMENT));
        }

        return document;
    }

    /**
     * Prints placeholder seller data instead of reading KkmInfo as printClicheHeader does. The
     * date row shows the formatted date on the left and the currency name on the right, so
     * currency must not be null.
     */
    public final void printSellerHeader(ReceiptBuilder builder, Currency currency, String date) {
        builder.addWrappedText("Наименование налогоплательщика");
        builder.addWrappedText("Адрес");
        ReportBuilder innRow = new ReportBuilder();
        innRow.title = "ИИН";
        innRow.subtitle = "123456789012";
        ReportBuilder factoryNumberRow = TextHelpers.addAndCreateRequest(builder, innRow);
        factoryNumberRow.title = "ЗНМ";
        factoryNumberRow.subtitle = "TEST-123";
        ReportBuilder registrationNumberRow = TextHelpers.addAndCreateRequest(builder, factoryNumberRow);
        registrationNumberRow.title = "РНМ";
        registrationNumberRow.subtitle = "999900000012";
        ReportBuilder dateRow = TextHelpers.addAndCreateRequest(builder, registrationNumberRow);
        dateRow.title = this.formatDate2(date);
        dateRow.subtitle = currency.name;
        ReportBuilder operationRow = TextHelpers.addAndCreateRequest(builder, dateRow);
        operationRow.title = "ТИП ОПЕРАЦИИ";
        operationRow.subtitle = "#00000";
        builder.addLine(operationRow);
    }
}

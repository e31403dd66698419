/*
 * Holds an XmlSerializer and a ProductDao. Its static toPaymentList turns payment sums into a
 * Payments object without touching either field.
 */
package app.fiscal.session;

import com.mivano.core.exceptions.UnsupportedEnumValueException;

import app.db.dao.ProductDao;
import app.operations.model.trade.PaymentSumEntry;
import app.fiscal.request.AbstractPaymentItem;
import app.fiscal.request.Payments;
import app.bill.model.LogManager;
import app.xml.serial.XmlSerializer;

import java.util.List;

public class PaymentConverter {
    public final XmlSerializer converter;
    public final ProductDao client;

    public PaymentConverter(ProductDao client, LogManager logger) {
        converter = new XmlSerializer();
        this.client = client;
    }

    public static Payments toPaymentList(List<PaymentSumEntry> payments) {
        Payments result = new Payments();
        for (PaymentSumEntry e : payments) {
            // Ordinal 0 becomes a CashPayment item and ordinal 1 a CashlessPayment item, each
            // keeping its sum. Any other ordinal throws UnsupportedEnumValueException and abandons
            // the whole list.
            int i = e.paymentType.ordinal();
            AbstractPaymentItem paymentItem;
            if (i != 0) {
                if (i != 1) {
                    throw new UnsupportedEnumValueException(e.paymentType);
                }
                paymentItem = new AbstractPaymentItem(e.sum, "CashlessPayment");
            } else {
                paymentItem = new AbstractPaymentItem(e.sum, "CashPayment");
            }
            // Items are appended in input order, so an empty input gives a Payments with no added
            // items.
            result.getBasePayment().add(paymentItem);
        }
        return result;
    }

}

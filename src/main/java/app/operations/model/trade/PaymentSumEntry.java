/*
 * Pairs one payment type with the amount paid by it; the class also serves as a Comparator that
 * orders entries by payment type.
 */
package app.operations.model.trade;

import com.mivano.core.models.enums.PaymentType;

import java.math.BigDecimal;
import java.util.Comparator;

/**
 * Class for saving information user about amount payments, that is used in trade operations.
 */
public class PaymentSumEntry implements Comparator {

    public PaymentType paymentType;
    public BigDecimal sum;

    /**
     * Starts at zero so amounts can be added to it; paymentType stays null until set, and compare
     * would then throw.
     */
    public PaymentSumEntry() {
        sum = BigDecimal.ZERO;

    }

    /**
     * Orders by the natural order of PaymentType; both arguments must be PaymentSumEntry, or the
     * cast throws ClassCastException.
     */
    @Override
    public int compare(Object obj, Object obj1) {
        PaymentSumEntry paymentSum1 = (PaymentSumEntry) obj;
        PaymentSumEntry paymentSum2 = (PaymentSumEntry) obj1;
        return paymentSum1.paymentType.compareTo(paymentSum2.paymentType);
    }

    /**
     * Stores the given sum as is, with no rounding and no null check.
     */
    public PaymentSumEntry(PaymentType paymentType, BigDecimal sum) {
        this.paymentType = paymentType;
        this.sum = sum;
    }


}

/*
 * Holds the payment items that are written as inline AbstractPayment elements under a Payments
 * element.
 */
package app.fiscal.request;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * <p>Describes the payments for the operation</p>
 */
@Root(name = "Payments")
public class Payments {

    @ElementList(inline = true, name = "AbstractPayment")
    public List<AbstractPaymentItem> basePayment;

    /**
     * Creates the list on first access, so callers can add payments without a null check; the
     * field itself stays null until this runs.
     */
    public List<AbstractPaymentItem> getBasePayment() {
        if (basePayment == null) {
            basePayment = new ArrayList<>();
        }
        return this.basePayment;
    }
}

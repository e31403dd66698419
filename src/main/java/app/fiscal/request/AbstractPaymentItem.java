/*
 * Maps one payment to an AbstractPayment XML element with Simple XML: a required Sum child and an
 * optional xsi:type attribute.
 */
package app.fiscal.request;

import java.math.BigDecimal;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * <p>Payment description</p>
 */
@Root(name = "AbstractPayment")
public class AbstractPaymentItem {

    /**
     * Not required, so a null value leaves the attribute out of the written XML.
     */
    @Attribute(name = "xsi:type", required = false)
    public String type;

    @Element(name = "Sum", required = true)
    public BigDecimal sum;

    public AbstractPaymentItem(BigDecimal sum, String type) {
        this.sum = sum;
        this.type = type;
    }
}

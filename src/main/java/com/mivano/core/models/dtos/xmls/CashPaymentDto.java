/*
 * A payment variant that carries only a sum. Unlike the card, credit and tare variants, its XML
 * root is AbstractPayment, and it declares an xsi namespace prefix with reference CashPayment.
 */
package com.mivano.core.models.dtos.xmls;

import java.math.BigDecimal;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@NamespaceList({
        @Namespace(reference = "CashPayment",prefix = "xsi")
})
@Root(name = "AbstractPayment", strict = false)
public class CashPaymentDto extends BasePaymentDto {

    public CashPaymentDto(BigDecimal paymentSum) {
        super(paymentSum);
    }

}

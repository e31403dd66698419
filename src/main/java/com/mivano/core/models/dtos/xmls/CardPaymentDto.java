/*
 * A payment variant that carries only a sum, which it passes to the parent constructor, with its
 * XML root named BasePayment.
 */
package com.mivano.core.models.dtos.xmls;

import java.math.BigDecimal;

import org.simpleframework.xml.Root;

@Root(name = "BasePayment", strict = false)
public class CardPaymentDto extends BasePaymentDto {

    public CardPaymentDto(BigDecimal paymentSum) {
        super(paymentSum);
    }
}

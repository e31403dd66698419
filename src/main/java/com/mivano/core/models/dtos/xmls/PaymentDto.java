/*
 * Wraps one payment under a Payments root and writes it as a required AbstractPayment element.
 * Because the field is typed by the parent class, any payment subclass can be passed.
 */
package com.mivano.core.models.dtos.xmls;

import lombok.Getter;
import lombok.Setter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Getter
@Setter
@Root(name = "Payments", strict = false)
public class PaymentDto {

    public PaymentDto(BasePaymentDto basePaymentDto) {
        this.basePaymentDto = basePaymentDto;
    }

    @Element(name = "AbstractPayment", required = true)
    private BasePaymentDto basePaymentDto;
}

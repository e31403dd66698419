package com.mivano.core.models.dtos.xmls;

import java.math.BigDecimal;

import org.simpleframework.xml.Element;

/**
 * A payment of one type, written with its Sum; the subclasses give the type.
 */
public abstract class BasePaymentDto {

    @Element(name = "Sum", required = true)
    private BigDecimal paymentSum;

    public BasePaymentDto(BigDecimal paymentSum) {
        this.paymentSum = paymentSum;
    }
}

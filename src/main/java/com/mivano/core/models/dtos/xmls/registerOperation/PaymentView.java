/*
 * Maps a PaymentView element with a Sum and a Type. The annotations keep the Simple XML defaults,
 * so both elements are required and the root is strict: a missing Sum or Type, or an unmapped
 * child, fails the read.
 */
package com.mivano.core.models.dtos.xmls.registerOperation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PaymentView")
public class PaymentView implements Serializable {
    @Element(name = "Sum")
    private double Sum;

    @Element(name = "Type")
    private String type;

    public double getSum() {
        return Sum;
    }

    public String getType() {
        return type;
    }

    public void setSum(double sum) {
        Sum = sum;
    }

    public void setType(String type) {
        this.type = type;
    }
}

package com.mivano.core.models.dtos.xmls.xreport.response;

import com.mivano.core.models.dtos.xmls.CommodityItemDto;
import com.mivano.core.models.enums.PaymentType;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "OperationView", strict = false)
public class OperationViewDto implements Serializable {

    @Element(name = "Type", required = false)
    private String type; //	Наименование типа процедуры продажи или покупки.

    @Element(name = "TotalCount", required = false)
    private int totalCount; //Сумма количества операций всех типов, включая данный тип.

    @Element(name = "Count", required = false)
    private int count; //Сумма количества операций данного типа.

    @Element(name = "CountCash", required = false)
    private int countCash; //Количествоэлектронныхпроцедурпродажи (покупки)сиспользованиемналичного расчета итипаoperation_type, включаяданнуюоперацию.

    @Element(name = "CountCashless", required = false)
    private int countCashless; //Количество электронных процедур продажи (покупки) с использованием расчета через счет

    @Element(name = "Cash", required = false)
    private double cash; //Общая сумма продажи (покупки) по типу operation_type плюс исходящая.

    @Element(name = "Cashless", required = false)
    private double cashless; //Общая сумма продажи (покупки) по типу operation_type плюс исходящая.

    @Element(name = "Amount", required = false)
    private double amount; //Общая сумма продажи (покупки) по типу operation_type плюс исходящая.

    /**
     * Simple XML creates the object through this no-argument constructor when reading.
     */
    public OperationViewDto() {
    }

    public double getAmount() {
        return amount;
    }

    public double getCash() {
        return cash;
    }

    public double getCashless() {
        return cashless;
    }

    public int getCount() {
        return count;
    }

    public int getCountCash() {
        return countCash;
    }

    public int getCountCashless() {
        return countCashless;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getType() {
        return type;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public void setCashless(double cashless) {
        this.cashless = cashless;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCountCash(int countCash) {
        this.countCash = countCash;
    }

    public void setCountCashless(int countCashless) {
        this.countCashless = countCashless;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public OperationViewDto(String type) {
        this.type = type;
        this.totalCount = 0;
        this.count = 0;
        this.countCash = 0;
        this.countCashless = 0;
        this.cash = 0;
        this.cashless = 0;
        this.amount = 0;
    }

    /**
     * Only totalCount takes the carried-over count. Every other counter starts at 0.
     */
    public OperationViewDto(String type, int accumCount) {
        this.type = type;
        this.totalCount = accumCount;
        this.count = 0;
        this.countCash = 0;
        this.countCashless = 0;
        this.cash = 0;
        this.cashless = 0;
        this.amount = 0;
    }

    /**
     * Builds a counter from one item. Quantity is cut to whole numbers by intValue; cash, cashless
     * and amount take the item's sum. CASH counts everything as cash and CARD counts everything as
     * cashless. Any other value, including null, is counted in both. Example: quantity 2.5, price
     * 10.75, sum 26.875 with CASH gives count 2, countCash 2, countCashless 0, cash 26.875,
     * cashless 0, amount 26.875. The item and its quantity and sum must not be null.
     */
    public OperationViewDto(final String type, final CommodityItemDto item, final PaymentType paymentType) {
        this.type = type;
        totalCount = item.getQuantity().intValue();
        count = item.getQuantity().intValue();
        countCash = paymentType == PaymentType.CARD ? 0 : item.getQuantity().intValue();
        countCashless = paymentType != PaymentType.CASH ? item.getQuantity().intValue() : 0;

        cash = paymentType == PaymentType.CARD ? 0 : item.getSum().doubleValue();
        cashless = paymentType != PaymentType.CASH ? item.getSum().doubleValue() : 0;

        amount = item.getSum().doubleValue();
    }

    /**
     * Adds two counters field by field into a new one without changing either. The type comes from
     * the argument, not from the counters. The int counts wrap silently on overflow.
     */
    public OperationViewDto(final String type, final OperationViewDto counter1, final OperationViewDto counter2) {
        this.type = type;

        totalCount = counter1.getTotalCount() + counter2.getTotalCount();
        count = counter1.getCount() + counter2.getCount();
        countCash = counter1.getCountCash() + counter2.getCountCash();
        countCashless = counter1.getCountCashless() + counter2.getCountCashless();

        cash = counter1.getCash() + counter2.getCash();
        cashless = counter1.getCashless() + counter2.getCashless();

        amount = counter1.getAmount() + counter2.getAmount();
    }


}

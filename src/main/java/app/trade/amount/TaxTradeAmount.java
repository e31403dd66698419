package app.trade.amount;

import com.mivano.core.models.dtos.xmls.xreport.response.TaxGroupDto;

import java.math.BigDecimal;

/**
 * Class SUM of taxes per type.
 */
public class TaxTradeAmount extends TradeAmount {

    public char taxType;
    public String taxName;
    public TaxGroupDto taxGroup;

    /**
     * Class constructor.
     * @param taxtype    Tax type.
     * @param tax        Tax name.
     * @param amount     Value with taxes.
     * @param subtotal   Pre-tax value.
     * @param group      Tax group.
     */
    public TaxTradeAmount(char taxtype, String tax, BigDecimal amount, BigDecimal subtotal, TaxGroupDto group) {
        // The inherited source stays null. Tax is identified by taxType, taxName and taxGroup, and
        // the base zeroes are overwritten.
        this.taxType = taxtype;
        this.taxName = tax;
        this.amount = amount;
        this.subtotal = subtotal;
        this.taxGroup =group;
    }

}

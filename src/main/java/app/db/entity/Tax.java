package app.db.entity;

import com.mivano.core.models.enums.TaxType;

import java.math.BigDecimal;

/**
 * A row of taxGroups: id is sequence, code is order, percent is rate, name is label and shortName
 * is symbol, the letter printed for the group on a receipt.
 */
public class Tax {

    public int sequence;
    public int order;
    public BigDecimal rate;
    public TaxType type;
    public String label;
    public char symbol;

    public Tax() {
    }

    public Tax(int sequence, int rate, TaxType type, int order, String label) {
        this.sequence = sequence;
        this.rate = BigDecimal.valueOf(rate);
        this.type = type;
        this.order = order;
        this.label = label;
    }
}

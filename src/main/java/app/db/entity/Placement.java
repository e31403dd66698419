/*
 * Carries one money placement: a MoneyPlacementType, its Currency, a BigDecimal amount, a
 * reference string, a count and a memo. The single constructor sets all six fields, which stay
 * public and mutable.
 */
package app.db.entity;

import com.mivano.core.models.enums.MoneyPlacementType;

import java.math.BigDecimal;

public class Placement {

    public MoneyPlacementType method;

    public Currency currency;

    public BigDecimal amount;

    public String reference;

    public int count;

    public String memo;

    public Placement(MoneyPlacementType method,
                     Currency currency,
                     BigDecimal amount,
                     String reference,
                     int count,
                     String memo) {
        this.method = method;
        this.currency = currency;
        this.amount = amount;
        this.reference = reference;
        this.count = count;
        this.memo = memo;
    }
}

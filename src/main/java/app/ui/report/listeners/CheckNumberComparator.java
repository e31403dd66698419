/*
 * Orders TaxTradeAmount values by the string form of their taxType, so the order is lexicographic;
 * if taxType is numeric, 10 sorts before 9.
 */
package app.ui.report.listeners;

import app.trade.amount.TaxTradeAmount;

import java.util.Comparator;

public final class CheckNumberComparator implements Comparator<TaxTradeAmount> {
    /**
     * Stateless, so one shared instance serves every sort.
     */
    public static final CheckNumberComparator INSTANCE = new CheckNumberComparator();

    @Override
    public final int compare(TaxTradeAmount first, TaxTradeAmount second) {
        return String.valueOf(first.taxType).compareTo(String.valueOf(second.taxType));
    }
}

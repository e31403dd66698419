package app.checks.listeners;

import app.trade.amount.BasicTradeAmount;
import app.trade.amount.TradeAmount;

import com.mivano.garsatix.views.fragments.main.checks.CheckDetailsFragment;

import e.e.a.c.w.d_2;

import java.util.Comparator;

/**
 * Compares the string forms of d_2.N results, so ordering is lexicographic: 10 sorts before 9.
 */
public final class CheckItemComparator implements Comparator {
    public static final CheckItemComparator INSTANCE = new CheckItemComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be BasicTradeAmount, otherwise the cast throws.
        TradeAmount first = (BasicTradeAmount) obj;
        TradeAmount second = (BasicTradeAmount) obj2;
        int i = CheckDetailsFragment.DEFAULT_VALUE;
        return String.valueOf(d_2.N(first.value)).compareTo(String.valueOf(d_2.N(second.value)));
    }
}

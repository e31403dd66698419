/*
 * Orders trade amounts by the text Prefs.taxLiteral gives for each amount's source, comparing
 * those strings lexicographically, through one shared INSTANCE.
 */
package app.checks.listeners;

import app.trade.amount.BasicTradeAmount;
import app.trade.amount.TradeAmount;

import com.mivano.garsatix.views.fragments.main.checks.CheckDetailsFragment;

import app.prefs.Prefs;

import java.util.Comparator;

public final class CheckItemComparator implements Comparator {
    public static final CheckItemComparator INSTANCE = new CheckItemComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        // Either argument that is not a BasicTradeAmount fails these casts with
        // ClassCastException.
        TradeAmount first = (BasicTradeAmount) obj;
        TradeAmount second = (BasicTradeAmount) obj2;
        int i = CheckDetailsFragment.NO_ID;
        return String.valueOf(Prefs.taxLiteral(first.source)).compareTo(String.valueOf(Prefs.taxLiteral(second.source)));
    }
}

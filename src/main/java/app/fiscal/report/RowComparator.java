/*
 * Orders BasicTradeAmount values by the tax letter that ItemReceiptPrinter.letterFor gives their
 * source tax, comparing the letters as one-character strings.
 */
package app.fiscal.report;

import app.trade.amount.BasicTradeAmount;

import java.util.Comparator;

/**
 * Raw Comparator: elements of any other type throw ClassCastException, and amounts whose tax
 * sequence is outside 1 to 11 all get 'Z' and compare equal.
 */
public final class RowComparator implements Comparator {
    public final ItemReceiptPrinter letterMapper;

    @Override
    public final int compare(Object other, Object another) {
        return String
                .valueOf(letterMapper.letterFor(((BasicTradeAmount) other).source))
                .compareTo(String.valueOf(
                        letterMapper.letterFor(((BasicTradeAmount) another).source)));
    }

    public RowComparator(ItemReceiptPrinter itemReceiptPrinter) {
        this.letterMapper = itemReceiptPrinter;
    }
}

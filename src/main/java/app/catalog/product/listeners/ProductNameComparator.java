/*
 * Orders receipt notes by their text with String.compareTo, which is case-sensitive, so "Zebra"
 * sorts before "apple".
 */
package app.catalog.product.listeners;

import app.receipt.model.ReceiptNote;

import java.util.Comparator;

public final class ProductNameComparator implements Comparator<ReceiptNote> {
    public static final ProductNameComparator INSTANCE = new ProductNameComparator();

    @Override
    public int compare(ReceiptNote o1, ReceiptNote o2) {
        return o1.text.compareTo(o2.text);
    }
}

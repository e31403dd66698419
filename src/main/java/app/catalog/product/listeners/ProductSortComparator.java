/*
 * Orders ReceiptNote objects by name with the case-sensitive String.compareTo. Any other element
 * type fails the cast.
 */
package app.catalog.product.listeners;

import app.receipt.model.ReceiptNote;

import java.util.Comparator;

public final class ProductSortComparator implements Comparator {
    public static final ProductSortComparator INSTANCE = new ProductSortComparator();

    @Override
    public final int compare(Object first, Object second) {
        return ((ReceiptNote) first).name.compareTo(((ReceiptNote) second).name);
    }
}

/*
 * Orders Item objects by name with String.compareTo, which is case-sensitive, and any other
 * element type fails the cast.
 */
package app.catalog.product.listeners;

import app.db.entity.Item;

import java.util.Comparator;

public final class CategoryComparator implements Comparator {
    public static final CategoryComparator INSTANCE = new CategoryComparator();

    @Override
    public final int compare(Object first, Object second) {
        return ((Item) first).name.compareTo(((Item) second).name);
    }
}

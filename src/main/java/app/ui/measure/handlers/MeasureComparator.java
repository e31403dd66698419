/*
 * Sorts Measure objects by title with String.compareTo. MeasuresListObserver uses it to order the
 * measures list before display.
 */
package app.ui.measure.handlers;

import app.db.entity.Measure;

import java.util.Comparator;

public final class MeasureComparator implements Comparator {
    public static final MeasureComparator INSTANCE = new MeasureComparator();

    @Override
    public final int compare(Object first, Object second) {
        return ((Measure) first)
                .title
                .compareTo(((Measure) second).title);
    }
}

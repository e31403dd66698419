/*
 * Mutable unit-of-measure record holding a title, a symbol code, a MeasureType and a metric flag;
 * toString returns the title.
 */
package app.db.entity;

import com.mivano.core.models.enums.MeasureType;

public class Measure {
    public int position;
    public String title;
    public String symbolCode;
    public MeasureType measureType;
    public boolean metric;

    public Measure() {
    }

    @Override
    public String toString() {
        return title;
    }

    /**
     * position is not set here and stays 0.
     */
    public Measure(String title, String symbolCode, MeasureType measureType, boolean metric) {
        this.title = title;
        this.symbolCode = symbolCode;
        this.measureType = measureType;
        this.metric = metric;
    }
}

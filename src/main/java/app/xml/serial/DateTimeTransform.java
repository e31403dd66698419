package app.xml.serial;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

import org.simpleframework.xml.transform.Transform;

/**
 * Simple XML transform between text and a Joda DateTime, using the given formatter in both
 * directions.
 */
public class DateTimeTransform implements Transform {
    public DateTimeFormatter formatter;

    public DateTimeTransform(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public Object read(String value) throws Exception {
        return formatter.parseDateTime(value);
    }

    @Override
    public String write(Object value) throws Exception {
        DateTime dateTime = (DateTime) value;
        return formatter.print(dateTime);
    }
}

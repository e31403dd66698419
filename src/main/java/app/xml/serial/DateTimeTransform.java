package app.xml.serial;

import m.b.a.g_2;
import m.b.a.q.e_2;
import m.b.a.q.h_2;
import m.b.a.q.j_2;

import org.simpleframework.xml.transform.Transform;

/**
 * Simple XML transform between text and m.b.a.b, using the given formatter in both directions.
 */
public class DateTimeTransform implements Transform {
    public m.b.a.q.b formatter;

    public DateTimeTransform(m.b.a.q.b formatter) {
        this.formatter = formatter;
    }

    @Override
    public Object read(String value) throws Exception {
        m.b.a.q.b formatter = this.formatter;
        j_2 parser = formatter.b;
        // A null formatter.b means this formatter can write but not read.
        if (parser == null) {
            throw new UnsupportedOperationException("Parsing not supported");
        }
        m.b.a.a chronology = formatter.d(null);
        e_2 bucket = new e_2(0L, chronology, formatter.c, formatter.g, formatter.h);
        int position = parser.h(bucket, value, 0);
        // Success needs the whole string consumed; a match that leaves trailing characters falls
        // through to the error below.
        if (position >= 0) {
            if (position >= value.length()) {
                long millis = bucket.b(true, value);
                Integer offset;
                if (formatter.d && (offset = bucket.h) != null) {
                    int offsetMillis = offset;
                    // The limit is one millisecond short of a day of 86,400,000 ms.
                    if (offsetMillis < -86399999 || offsetMillis > 86399999) {
                        throw new IllegalArgumentException("Millis out of range: " + offsetMillis);
                    }
                    // parsed offset becomes a fixed zone
                    chronology = chronology.H(g_2.c(g_2.q(offsetMillis), offsetMillis));
                } else {
                    g_2 parsedZone = bucket.g;
                    if (parsedZone != null) {
                        chronology = chronology.H(parsedZone);
                    }
                }
                m.b.a.n.c_2 dateTime = new m.b.a.b(millis, chronology);
                g_2 zone = formatter.f;
                // When formatter.f is set, the result is moved to that zone while keeping the same
                // instant.
                if (zone != null) {
                    m.b.a.a zonedChronology = m.b.a.e_2.a(dateTime.P.H(zone));
                    if (zonedChronology != dateTime.P) {
                        dateTime = new m.b.a.b(dateTime.O, zonedChronology);
                    }
                }
                return dateTime;
            }
        } else {
            // A negative result is the bitwise complement of the failing index, e.g. -4 gives 3.
            position ^= 0xffffffff;
        }
        throw new IllegalArgumentException(h_2.b(value, position));
    }

    @Override
    public String write(Object value) throws Exception {
        m.b.a.b dateTime = (m.b.a.b) value;
        return formatter.b(dateTime);
    }
}

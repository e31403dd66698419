/*
 * Turns an object into an XML string with Simple XML. Each call builds a fresh Persister combining
 * a DateTime transform, the visitor that strips class attributes, and a UTF-8 XML prolog. Failures
 * are logged and rethrown unchecked, so a returned string is never null.
 */
package app.xml.serial;

import android.util.Log;

import java.io.StringWriter;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.VisitorStrategy;
import org.simpleframework.xml.stream.Format;
import org.simpleframework.xml.transform.RegistryMatcher;

public class XmlSerializer {
    public String serialize(Object pack) {
        StringWriter unicodeWriter = new StringWriter();
        // Z prints the offset as digits such as +0300, so values end like GMT+0300, and readers
        // must parse with the same pattern.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm:ss,SSS 'GMT'Z");

        RegistryMatcher matcher = new RegistryMatcher();

        matcher.bind(DateTime.class, new DateTimeTransform(formatter));

        VisitorStrategy strategy = new VisitorStrategy(new ClassAttributeVisitor());

        Serializer serializer = new Persister(strategy, matcher, new Format("<?xml version=\"1.0\" encoding=\"utf-8\"?>"));
        try {
            serializer.write(pack, unicodeWriter);
            return unicodeWriter.toString();

        } catch (Exception e) {
            Log.e("SERIALIZE", String.valueOf(e.getMessage()), e);
            throw new RuntimeException(e);
        }
    }
}

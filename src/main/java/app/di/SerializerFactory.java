/*
 * Creates a new Simple XML Persister with an AnnotationStrategy on each get() call, so @Convert
 * annotations on mapped classes select their converters; no other dependency is used.
 */
package app.di;

import java.util.Objects;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import javax.inject.Provider;

public final class SerializerFactory implements Provider{
    @Override
    public Object get() {
        Objects.requireNonNull(module);
        AnnotationStrategy strategy = new AnnotationStrategy();
        return new Persister(strategy);
    }
    public final AppModule module;

    public SerializerFactory(AppModule module) {
        this.module = module;
    }
}

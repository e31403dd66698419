package app.di;

import java.util.Objects;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

public final class SerializerFactory implements h.a.a{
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

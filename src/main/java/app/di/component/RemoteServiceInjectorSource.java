package app.di.component;

/**
 * Each get() creates a new remote service subcomponent factory from component.
 */
public class RemoteServiceInjectorSource implements h.a.a<Object> {
    public final AppComponent component;

    public RemoteServiceInjectorSource(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new RemoteServiceSubcomponentFactory(null);
    }
}

package app.di.component;

/**
 * Each get() creates a new operation service subcomponent factory from component.
 */
public class OperationServiceInjectorSource implements h.a.a<Object> {
    public final AppComponent component;

    public OperationServiceInjectorSource(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new OperationServiceSubcomponentFactory(null);
    }
}

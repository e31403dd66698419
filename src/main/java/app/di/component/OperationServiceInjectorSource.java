/*
 * A provider that returns a new OperationServiceSubcomponentFactory, an inner object of the held
 * AppComponent, with a null argument on each get.
 */
package app.di.component;

import javax.inject.Provider;

public class OperationServiceInjectorSource implements Provider<Object> {
    public final AppComponent component;

    public OperationServiceInjectorSource(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new OperationServiceSubcomponentFactory(null);
    }
}

/*
 * A provider that returns a new RemoteServiceSubcomponentFactory, an inner object of the held
 * AppComponent, with a null argument on each get.
 */
package app.di.component;

import javax.inject.Provider;

public class RemoteServiceInjectorSource implements Provider<Object> {
    public final AppComponent component;

    public RemoteServiceInjectorSource(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new RemoteServiceSubcomponentFactory(null);
    }
}

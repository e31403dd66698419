/*
 * A provider that returns a new AuthActivitySubcomponentFactory, built as an inner object of the
 * held AppComponent with a null argument, on every get.
 */
package app.di.component;

import javax.inject.Provider;

public class AuthActivityInjectorSource implements Provider<Object> {
    public final AppComponent component;

    public AuthActivityInjectorSource(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new AuthActivitySubcomponentFactory(null);
    }
}

/*
 * A provider whose get creates a new ApplicationSubcomponentFactory, an inner object of the held
 * AppComponent, with a null argument.
 */
package app.di.component;

import javax.inject.Provider;

public class ApplicationInjector implements Provider<Object> {
    public final AppComponent component;

    public ApplicationInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ApplicationSubcomponentFactory(null);
    }
}

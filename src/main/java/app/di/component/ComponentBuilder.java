/*
 * A provider whose get creates a new MainActivitySubcomponentFactory, an inner object of the held
 * AppComponent, with a null argument.
 */
package app.di.component;

import javax.inject.Provider;

public class ComponentBuilder implements Provider<Object> {
    public final AppComponent component;

    public ComponentBuilder(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MainActivitySubcomponentFactory(null);
    }
}

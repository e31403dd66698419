/*
 * Each get() call returns a new EpsilonSubcomponentFactory, created as an inner instance of the
 * held FragmentSubcomponent with null passed to its constructor.
 */
package app.di.component;

import javax.inject.Provider;

public class EpsilonBindingProvider implements Provider<Object>{
    public final AppComponent.FragmentSubcomponent component;

    public EpsilonBindingProvider(AppComponent.FragmentSubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new EpsilonSubcomponentFactory(null);
    }
}

/*
 * Each get() call returns a new KappaSubcomponentFactory, created as an inner instance of the held
 * FragmentSubcomponent with null passed to its constructor.
 */
package app.di.component;

import javax.inject.Provider;

public class KappaBindingProvider implements Provider<Object>{
    public final AppComponent.FragmentSubcomponent component;

    public KappaBindingProvider(AppComponent.FragmentSubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new KappaSubcomponentFactory(null);
    }
}

/*
 * Each get() call returns a new DeltaSubcomponentFactory, created as an inner instance of the held
 * FragmentSubcomponent with null passed to its constructor.
 */
package app.di.component;

import javax.inject.Provider;

public class DeltaBindingProvider implements Provider<Object>{
    public final AppComponent.FragmentSubcomponent component;

    public DeltaBindingProvider(AppComponent.FragmentSubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new DeltaSubcomponentFactory(null);
    }
}

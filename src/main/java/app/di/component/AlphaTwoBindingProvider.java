/*
 * Each get() call returns a new AlphaTwoSubcomponentFactory, created as an inner instance of the
 * held FragmentSubcomponent with null passed to its constructor.
 */
package app.di.component;

import javax.inject.Provider;

public class AlphaTwoBindingProvider implements Provider<Object>{
    public final AppComponent.FragmentSubcomponent component;

    public AlphaTwoBindingProvider(AppComponent.FragmentSubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new AlphaTwoSubcomponentFactory(null);
    }
}

/*
 * Every get() call creates a new EtaSubcomponentFactory as an inner instance of the stored
 * FragmentSubcomponent, passing null to its constructor.
 */
package app.di.component;

import javax.inject.Provider;

public class EtaBindingProvider implements Provider<Object>{
    public final AppComponent.FragmentSubcomponent component;

    public EtaBindingProvider(AppComponent.FragmentSubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new EtaSubcomponentFactory(null);
    }
}

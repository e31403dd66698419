/*
 * A provider bound to one AuthActivitySubcomponent; each get returns a fresh CodeFragmentFactory
 * created as its inner object with a null argument.
 */
package app.di.component;

import javax.inject.Provider;

public class AuthActivityProviderCode implements Provider<Object> {
    public final AppComponent.AuthActivitySubcomponent subcomponent;

    public AuthActivityProviderCode(AppComponent.AuthActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public Object get() {
        return subcomponent.new CodeFragmentFactory(null);
    }
}

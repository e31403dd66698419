/*
 * A provider bound to one AuthActivitySubcomponent; each get returns a fresh LoginFragmentFactory
 * created as its inner object with a null argument.
 */
package app.di.component;

import javax.inject.Provider;

public class AuthActivityProviderLogin implements Provider<Object> {
    public final AppComponent.AuthActivitySubcomponent subcomponent;

    public AuthActivityProviderLogin(AppComponent.AuthActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public Object get() {
        return subcomponent.new LoginFragmentFactory(null);
    }
}

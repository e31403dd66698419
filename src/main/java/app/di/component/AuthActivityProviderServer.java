/*
 * A provider bound to one AuthActivitySubcomponent; each get returns a fresh ServerFragmentFactory
 * created as its inner object with a null argument.
 */
package app.di.component;

import javax.inject.Provider;

public class AuthActivityProviderServer implements Provider<Object> {
    public final AppComponent.AuthActivitySubcomponent subcomponent;

    public AuthActivityProviderServer(AppComponent.AuthActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public Object get() {
        return subcomponent.new ServerFragmentFactory(null);
    }
}

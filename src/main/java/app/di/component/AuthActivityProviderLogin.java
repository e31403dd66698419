package app.di.component;

/**
 * Each get() returns a new login fragment factory from this subcomponent.
 */
public class AuthActivityProviderLogin implements h.a.a<Object> {
    public final AppComponent.AuthActivitySubcomponent subcomponent;

    public AuthActivityProviderLogin(AppComponent.AuthActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public Object get() {
        return subcomponent.new LoginFragmentFactory(null);
    }
}

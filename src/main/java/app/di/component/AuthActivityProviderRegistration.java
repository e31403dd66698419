package app.di.component;

/**
 * Each get() returns a new registration fragment factory built from this subcomponent.
 */
public class AuthActivityProviderRegistration implements h.a.a<Object> {
    public final AppComponent.AuthActivitySubcomponent subcomponent;

    public AuthActivityProviderRegistration(AppComponent.AuthActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public Object get() {
        return subcomponent.new RegistrationFragmentFactory(null);
    }
}

package app.di.component;

/**
 * Each get() returns a new code fragment factory from this subcomponent.
 */
public class AuthActivityProviderCode implements h.a.a<Object> {
    public final AppComponent.AuthActivitySubcomponent subcomponent;

    public AuthActivityProviderCode(AppComponent.AuthActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public Object get() {
        return subcomponent.new CodeFragmentFactory(null);
    }
}

package app.di.component;

/**
 * Each get() returns a new sync fragment factory from this subcomponent.
 */
public class FragmentProviderSync implements h.a.a<Object> {
    public final AppComponent.FragmentSubcomponent subcomponent;

    public FragmentProviderSync(AppComponent.FragmentSubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public Object get() {
        return subcomponent.new SyncFragmentFactory(null);
    }
}

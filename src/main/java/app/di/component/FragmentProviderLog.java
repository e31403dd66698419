package app.di.component;

/**
 * Each get() returns a new log fragment factory from this subcomponent.
 */
public class FragmentProviderLog implements h.a.a<Object> {
    public final AppComponent.FragmentSubcomponent subcomponent;

    public FragmentProviderLog(AppComponent.FragmentSubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public Object get() {
        return subcomponent.new LogFragmentFactory(null);
    }
}

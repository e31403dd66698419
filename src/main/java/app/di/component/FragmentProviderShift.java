package app.di.component;

/**
 * Each get() returns a new shift fragment factory from this subcomponent.
 */
public class FragmentProviderShift implements h.a.a<Object> {
    public final AppComponent.FragmentSubcomponent subcomponent;

    public FragmentProviderShift(AppComponent.FragmentSubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public Object get() {
        return subcomponent.new ShiftFragmentFactory(null);
    }
}

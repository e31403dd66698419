package app.di.component;

/**
 * Each get() returns a new Z report fragment factory from this subcomponent.
 */
public class FragmentProviderZReport implements h.a.a<Object> {
    public final AppComponent.FragmentSubcomponent subcomponent;

    public FragmentProviderZReport(AppComponent.FragmentSubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public Object get() {
        return subcomponent.new ZReportFragmentFactory(null);
    }
}

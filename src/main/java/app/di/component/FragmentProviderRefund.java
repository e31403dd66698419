package app.di.component;

/**
 * Each get() returns a new refund fragment factory from this subcomponent.
 */
public class FragmentProviderRefund implements h.a.a<Object> {
    public final AppComponent.FragmentSubcomponent subcomponent;

    public FragmentProviderRefund(AppComponent.FragmentSubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public Object get() {
        return subcomponent.new RefundFragmentFactory(null);
    }
}

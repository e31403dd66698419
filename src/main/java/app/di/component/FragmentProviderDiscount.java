package app.di.component;

/**
 * Each get() returns a new discount fragment factory from this subcomponent.
 */
public class FragmentProviderDiscount implements h.a.a<Object> {
    public final AppComponent.FragmentSubcomponent subcomponent;

    public FragmentProviderDiscount(AppComponent.FragmentSubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public Object get() {
        return subcomponent.new DiscountFragmentFactory(null);
    }
}

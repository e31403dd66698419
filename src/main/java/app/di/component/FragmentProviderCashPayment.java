package app.di.component;

/**
 * Each get() returns a new cash payment fragment factory from this subcomponent.
 */
public class FragmentProviderCashPayment implements h.a.a<Object> {
    public final AppComponent.FragmentSubcomponent subcomponent;

    public FragmentProviderCashPayment(AppComponent.FragmentSubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public Object get() {
        return subcomponent.new CashPaymentFragmentFactory(null);
    }
}

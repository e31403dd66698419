package app.di.component;

/**
 * Each get() returns a new printer settings fragment factory built from this subcomponent.
 */
public class FragmentProviderPrinterSettings implements h.a.a<Object> {
    public final AppComponent.FragmentSubcomponent subcomponent;

    public FragmentProviderPrinterSettings(AppComponent.FragmentSubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public Object get() {
        return subcomponent.new PrinterSettingsFragmentFactory(null);
    }
}

/*
 * A provider bound to one FragmentSubcomponent; each get returns a fresh
 * ReceiptListFragmentFactory created as its inner object with a null argument.
 */
package app.di.component;

import javax.inject.Provider;

public class FragmentProviderReceiptList implements Provider<Object> {
    public final AppComponent.FragmentSubcomponent subcomponent;

    public FragmentProviderReceiptList(AppComponent.FragmentSubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public Object get() {
        return subcomponent.new ReceiptListFragmentFactory(null);
    }
}

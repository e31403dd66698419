/*
 * A provider whose get creates a new PaymentSubcomponentFactory, an inner object of the held
 * AppComponent, with a null argument.
 */
package app.di.component;

import javax.inject.Provider;

public class PaymentInjectorSource implements Provider<Object> {
    public final AppComponent component;

    public PaymentInjectorSource(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PaymentSubcomponentFactory(null);
    }
}

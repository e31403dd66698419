/*
 * A provider bound to one FragmentSubcomponent; each get returns a fresh
 * DeviceSettingsFragmentFactory created as its inner object with a null argument.
 */
package app.di.component;

import javax.inject.Provider;

public class FragmentProviderDeviceSettings implements Provider<Object> {
    public final AppComponent.FragmentSubcomponent subcomponent;

    public FragmentProviderDeviceSettings(AppComponent.FragmentSubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public Object get() {
        return subcomponent.new DeviceSettingsFragmentFactory(null);
    }
}

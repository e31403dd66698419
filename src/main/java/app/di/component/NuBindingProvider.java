package app.di.component;

/**
 * Every get() call builds a new Nu factory inside this component.
 */
public class NuBindingProvider implements h.a.a<Object>{
    public final AppComponent.FragmentSubcomponent component;

    public NuBindingProvider(AppComponent.FragmentSubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // The qualified new binds the factory to this component instance.
        return component.new NuSubcomponentFactory(null);
    }
}

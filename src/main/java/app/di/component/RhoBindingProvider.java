package app.di.component;

/**
 * Every get() call builds a new Rho factory inside this component.
 */
public class RhoBindingProvider implements h.a.a<Object>{
    public final AppComponent.FragmentSubcomponent component;

    public RhoBindingProvider(AppComponent.FragmentSubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // The qualified new binds the factory to this component instance.
        return component.new RhoSubcomponentFactory(null);
    }
}

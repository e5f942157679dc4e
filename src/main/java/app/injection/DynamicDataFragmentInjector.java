/*
 * Sets DynamicDataFragment's viewModelFactory field, not a field named factory, from
 * AppComponent.viewModelFactories over the stored component. FragmentInjectorFactory2 builds it
 * for id 11, reached through FactoryProvider's default branch.
 */
package app.injection;

import com.lorlerex.dynamicdata.view.DynamicDataFragment;

public final class DynamicDataFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public DynamicDataFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        DynamicDataFragment dynamicDataFragment = (DynamicDataFragment) instance;
        dynamicDataFragment.viewModelFactory = AppComponent.viewModelFactories(this.component);
    }
}

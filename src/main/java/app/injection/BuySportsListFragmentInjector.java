/*
 * Sets BuySportsListFragment.factory from AppComponent.viewModelFactories over the stored
 * component, and an object of another type fails the cast. FragmentInjectorFactory2 builds it for
 * id 4, via ComponentProvider id 26.
 */
package app.injection;

import com.lorlerex.live.view.BuySportsListFragment;

public final class BuySportsListFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public BuySportsListFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        BuySportsListFragment buySportsListFragment = (BuySportsListFragment) instance;
        buySportsListFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

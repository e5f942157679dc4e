/*
 * Sets TvGuideFragment.factory from AppComponent.viewModelFactories over the stored component.
 * TvFragmentInjectorFactory returns it for id 0, which ComponentProvider requests as id 20.
 */
package app.injection;

import com.lorlerex.tvguide.TvGuideFragment;

public final class TvGuideFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public TvGuideFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        TvGuideFragment tvGuideFragment = (TvGuideFragment) instance;
        tvGuideFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

/*
 * Sets TvGuideComposableFragment.factory from AppComponent.viewModelFactories over the stored
 * component each time inject runs. Objects of other types throw ClassCastException at the cast.
 */
package app.injection;

import com.lorlerex.tvguide.TvGuideComposableFragment;

public final class TvGuideComposableFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public TvGuideComposableFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        TvGuideComposableFragment tvGuideComposableFragment = (TvGuideComposableFragment) instance;
        tvGuideComposableFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

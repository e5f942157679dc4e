/*
 * Sets SearchWaterfallFragment.factory from AppComponent.viewModelFactories over the stored
 * component each time inject runs. Any other object type throws ClassCastException at the cast.
 */
package app.injection;

import com.lorlerex.search.presentation.SearchWaterfallFragment;

public final class SearchWaterfallFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public SearchWaterfallFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        SearchWaterfallFragment searchWaterfallFragment = (SearchWaterfallFragment) instance;
        searchWaterfallFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

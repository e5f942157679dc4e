/*
 * Sets SearchParentFragment.factory from AppComponent.viewModelFactories over the stored component
 * on each inject call. A wrong object type throws ClassCastException at the cast.
 */
package app.injection;

import com.lorlerex.search.presentation.SearchParentFragment;

public final class SearchParentFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public SearchParentFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        SearchParentFragment searchParentFragment = (SearchParentFragment) instance;
        searchParentFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

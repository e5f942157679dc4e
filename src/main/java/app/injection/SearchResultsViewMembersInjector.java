/*
 * Despite its name, this injects WaterfallGridFragment, the pairing of FragmentInjectorFactory
 * index 9, and assigns its factory field from the held component's view-model factories.
 */
package app.injection;

import com.lorlerex.search.presentation.WaterfallGridFragment;

import dagger.android.AndroidInjector;

public final class SearchResultsViewMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public SearchResultsViewMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((WaterfallGridFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

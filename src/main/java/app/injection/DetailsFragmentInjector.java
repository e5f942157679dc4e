/*
 * Sets DetailsFragment.factory from AppComponent.viewModelFactories over the stored component
 * whenever inject runs. A non-DetailsFragment argument throws ClassCastException before any field
 * changes.
 */
package app.injection;

import com.lorlerex.details.view.DetailsFragment;

public final class DetailsFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public DetailsFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        DetailsFragment detailsFragment = (DetailsFragment) instance;
        detailsFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

/*
 * Sets DetailsMetadataFragment.factory from AppComponent.viewModelFactories over the stored
 * component. It comes from FragmentInjectorFactory2 id 10, which ComponentProvider requests as id
 * 2.
 */
package app.injection;

import com.lorlerex.details.view.DetailsMetadataFragment;

public final class DetailsMetadataFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public DetailsMetadataFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        DetailsMetadataFragment detailsMetadataFragment = (DetailsMetadataFragment) instance;
        detailsMetadataFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

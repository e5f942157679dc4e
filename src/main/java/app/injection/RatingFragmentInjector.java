/*
 * Sets RatingFragment.factory from AppComponent.viewModelFactories over the stored component. A
 * non-RatingFragment argument throws ClassCastException before the field is touched.
 */
package app.injection;

import com.lorlerex.profile.presentation.RatingFragment;

public final class RatingFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public RatingFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        RatingFragment ratingFragment = (RatingFragment) instance;
        ratingFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

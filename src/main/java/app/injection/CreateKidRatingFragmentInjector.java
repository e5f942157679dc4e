/*
 * Injector for CreateKidRatingFragment, built by FragmentInjectorFactory2 for id 8 via
 * FactoryProvider id 26. inject casts the object, so another type throws ClassCastException, and a
 * null one fails at getClass().
 */
package app.injection;

import com.lorlerex.kids.presentation.create.CreateKidRatingFragment;

public final class CreateKidRatingFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public CreateKidRatingFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        CreateKidRatingFragment createKidRatingFragment = (CreateKidRatingFragment) instance;
        AppComponent.viewModelFactories(this.component);
        createKidRatingFragment.getClass();
    }
}

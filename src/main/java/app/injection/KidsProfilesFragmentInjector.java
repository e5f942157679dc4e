package app.injection;

import com.lorlerex.kids.presentation.KidsProfilesFragment;

import dagger.android.AndroidInjector;

/** Sets the view model factory and the error repository on a KidsProfilesFragment, created by FragmentInjectorFactory2 with id 18. */
public final class KidsProfilesFragmentInjector implements AndroidInjector {
    public final AppComponent component;

    public KidsProfilesFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((KidsProfilesFragment)instance).factory = AppComponent.viewModelFactories(this.component);
        ((KidsProfilesFragment)instance).errorRepository = (com.lorlerex.common.repositories.ErrorRepository) this.component.errorRepositoryProvider.get();
    }
}

package app.injection;

import com.lorlerex.kids.presentation.create.KidsProfilesAvatarsFragment;

import dagger.android.AndroidInjector;

/** Sets the view model factory on a KidsProfilesAvatarsFragment, created by FragmentInjectorFactory2 with id 17. */
public final class KidsProfilesAvatarsFragmentInjector implements AndroidInjector {
    public final AppComponent component;

    public KidsProfilesAvatarsFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((KidsProfilesAvatarsFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

package app.injection;

import com.lorlerex.profile.presentation.HelpHubFragment;

import dagger.android.AndroidInjector;

/** Sets the view model factory on a HelpHubFragment, created by FragmentInjectorFactory2 with id 15. */
public final class HelpHubFragmentInjector implements AndroidInjector {
    public final AppComponent component;

    public HelpHubFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((HelpHubFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

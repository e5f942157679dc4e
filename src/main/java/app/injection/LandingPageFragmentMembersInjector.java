/*
 * Members injector for LandingPageFragment. inject casts the argument to that fragment and sets
 * its factory field from AppComponent.viewModelFactories for the stored component, throwing
 * ClassCastException for other types.
 */
package app.injection;

import com.lorlerex.login.presentation.LandingPageFragment;

import dagger.android.AndroidInjector;

public final class LandingPageFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public LandingPageFragmentMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((LandingPageFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

/*
 * Members injector for ManageProfilesFragment. inject casts its argument to that fragment and
 * writes AppComponent.viewModelFactories of the stored component into its factory field.
 */
package app.injection;

import com.lorlerex.profile.presentation.ManageProfilesFragment;

import dagger.android.AndroidInjector;

public final class ManageProfilesFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public ManageProfilesFragmentMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((ManageProfilesFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

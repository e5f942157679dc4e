/*
 * Injects PinFragment for FragmentInjectorFactory index 13 by casting the argument and setting its
 * factory field from AppComponent.viewModelFactories on the held component.
 */
package app.injection;

import com.lorlerex.profile.presentation.PinFragment;

import dagger.android.AndroidInjector;

public final class PinFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public PinFragmentMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((PinFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

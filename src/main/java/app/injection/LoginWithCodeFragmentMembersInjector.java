/*
 * Injects LoginWithCodeFragment by casting the argument and setting its factory field to
 * AppComponent.viewModelFactories for the held component. Any other argument type throws
 * ClassCastException.
 */
package app.injection;

import com.lorlerex.login.presentation.LoginWithCodeFragment;

import dagger.android.AndroidInjector;

public final class LoginWithCodeFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public LoginWithCodeFragmentMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((LoginWithCodeFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

/*
 * Members injector for LoginFragment. Its single inject step assigns the fragment's factory field
 * from AppComponent.viewModelFactories, reading the component kept since construction.
 */
package app.injection;

import com.lorlerex.login.presentation.LoginFragment;

import dagger.android.AndroidInjector;

public final class LoginFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public LoginFragmentMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((LoginFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

/*
 * Sets ChangePasswordFragment.factory from AppComponent.viewModelFactories over the stored
 * component, and other object types throw ClassCastException. FragmentInjectorFactory2 returns it
 * for id 6, via FactoryProvider id 12.
 */
package app.injection;

import com.torbevia.myaccount.presentation.ChangePasswordFragment;

public final class ChangePasswordFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public ChangePasswordFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment) instance;
        changePasswordFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

/*
 * Sets ChangeEmailFragment.factory from AppComponent.viewModelFactories over the stored component
 * once per inject call. FragmentInjectorFactory2 returns it for id 5, which FactoryProvider asks
 * for as id 10.
 */
package app.injection;

import com.torbevia.myaccount.presentation.ChangeEmailFragment;

public final class ChangeEmailFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public ChangeEmailFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        ChangeEmailFragment changeEmailFragment = (ChangeEmailFragment) instance;
        changeEmailFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

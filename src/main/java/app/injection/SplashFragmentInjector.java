/*
 * Sets SplashFragment.factory from AppComponent.viewModelFactories over the stored component each
 * time inject is called. Any other object type throws ClassCastException at the cast.
 */
package app.injection;

import com.lorlerex.login.presentation.SplashFragment;

public final class SplashFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public SplashFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        SplashFragment splashFragment = (SplashFragment) instance;
        splashFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

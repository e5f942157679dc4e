/*
 * Sets ScreensaverFragment.factory from AppComponent.viewModelFactories over the stored component
 * each time inject is called. Other types throw ClassCastException at the cast.
 */
package app.injection;

import com.lorlerex.recommendations.presentation.ScreensaverFragment;

public final class ScreensaverFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public ScreensaverFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        ScreensaverFragment screensaverFragment = (ScreensaverFragment) instance;
        screensaverFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

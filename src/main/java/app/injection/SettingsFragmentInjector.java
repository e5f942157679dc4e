/*
 * Prepares a SettingsFragment in a fixed order. ConfiguredClientProvider.createClient runs on the
 * component's coreModule, then getClass() rejects a null fragment, then factory is set. A null
 * fragment therefore still triggers createClient before the NullPointerException.
 */
package app.injection;

import com.lorlerex.settings.view.SettingsFragment;
import app.di.ConfiguredClientProvider;

public final class SettingsFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public SettingsFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        SettingsFragment settingsFragment = (SettingsFragment) instance;
        ConfiguredClientProvider.createClient(this.component.coreModule);
        settingsFragment.getClass();
        settingsFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

/*
 * Sets LiveFragment.viewModelFactory from AppComponent.viewModelFactories on the held component.
 * inject requires a LiveFragment and throws ClassCastException for any other object.
 */
package app.injection;

import com.lorlerex.live.view.LiveFragment;

import dagger.android.AndroidInjector;

public final class LiveFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public LiveFragmentMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((LiveFragment)instance).viewModelFactory = AppComponent.viewModelFactories(this.component);
    }
}

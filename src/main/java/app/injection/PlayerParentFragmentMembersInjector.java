/*
 * Members injector for PlayerParentFragment, returned by FragmentInjectorFactory index 14. inject
 * writes AppComponent.viewModelFactories of the stored component into the fragment's factory
 * field.
 */
package app.injection;

import com.lorlerex.player.view.PlayerParentFragment;

import dagger.android.AndroidInjector;

public final class PlayerParentFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public PlayerParentFragmentMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((PlayerParentFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

/*
 * Injects NameFragment for FragmentInjectorFactory index 7: the argument is cast and its factory
 * field is set from the held component's view-model factories.
 */
package app.injection;

import com.lorlerex.profile.presentation.NameFragment;

import dagger.android.AndroidInjector;

public final class NameFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public NameFragmentMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((NameFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

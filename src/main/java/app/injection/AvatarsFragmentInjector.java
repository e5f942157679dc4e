/*
 * Sets AvatarsFragment.factory from AppComponent.viewModelFactories over the stored component.
 * FragmentInjectorFactory2 builds it for id 1, which ComponentProvider requests as id 8.
 */
package app.injection;

import com.lorlerex.profile.presentation.AvatarsFragment;

public final class AvatarsFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public AvatarsFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        AvatarsFragment avatarsFragment = (AvatarsFragment) instance;
        avatarsFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

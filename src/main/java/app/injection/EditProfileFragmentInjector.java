/*
 * Sets EditProfileFragment.factory from AppComponent.viewModelFactories over the stored component.
 * FragmentInjectorFactory2 returns this injector for id 12, which ComponentProvider asks for as id
 * 9.
 */
package app.injection;

import com.lorlerex.profile.presentation.EditProfileFragment;

public final class EditProfileFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public EditProfileFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        EditProfileFragment editProfileFragment = (EditProfileFragment) instance;
        editProfileFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

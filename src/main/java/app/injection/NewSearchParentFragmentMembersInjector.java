/*
 * Members injector for NewSearchParentFragment, returned by FragmentInjectorFactory index 8.
 * inject sets the fragment's factory field to AppComponent.viewModelFactories for the stored
 * component.
 */
package app.injection;

import com.lorlerex.search.presentation.NewSearchParentFragment;

import dagger.android.AndroidInjector;

public final class NewSearchParentFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public NewSearchParentFragmentMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((NewSearchParentFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

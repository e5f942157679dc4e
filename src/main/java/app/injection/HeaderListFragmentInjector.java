package app.injection;

import com.lorlerex.profile.presentation.HeaderListFragment;

import dagger.android.AndroidInjector;

/**
 * Sets the field named factory on a HeaderListFragment, as for the other profile screens; other
 * types throw.
 */
public final class HeaderListFragmentInjector implements AndroidInjector {
    public final AppComponent component;

    public HeaderListFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((HeaderListFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

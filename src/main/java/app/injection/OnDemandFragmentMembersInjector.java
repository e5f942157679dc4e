/*
 * Injects OnDemandFragment for FragmentInjectorFactory index 10. Unlike most injectors here, it
 * writes the viewModelFactory field, filled from the stored component's view-model factories.
 */
package app.injection;

import com.lorlerex.ondemand.view.OnDemandFragment;

import dagger.android.AndroidInjector;

public final class OnDemandFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public OnDemandFragmentMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((OnDemandFragment)instance).viewModelFactory = AppComponent.viewModelFactories(this.component);
    }
}

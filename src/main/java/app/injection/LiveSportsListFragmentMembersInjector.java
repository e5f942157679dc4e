/*
 * Members injector for LiveSportsListFragment. inject casts its argument to that fragment and
 * fills its factory field with AppComponent.viewModelFactories of the component given at
 * construction.
 */
package app.injection;

import com.lorlerex.live.view.LiveSportsListFragment;

import dagger.android.AndroidInjector;

public final class LiveSportsListFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public LiveSportsListFragmentMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((LiveSportsListFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

/*
 * Fills LiveTvFragment.factory with the view-model factories taken from the stored AppComponent.
 * Passing any object that is not a LiveTvFragment throws ClassCastException.
 */
package app.injection;

import com.lorlerex.live.view.LiveTvFragment;

import dagger.android.AndroidInjector;

public final class LiveTvFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public LiveTvFragmentMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((LiveTvFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

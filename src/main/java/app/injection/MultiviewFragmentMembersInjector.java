/*
 * Sets MultiviewFragment.factory from AppComponent.viewModelFactories for the component held since
 * construction. An argument of any other type throws ClassCastException.
 */
package app.injection;

import com.lorlerex.player.MultiviewFragment;

import dagger.android.AndroidInjector;

public final class MultiviewFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public MultiviewFragmentMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((MultiviewFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

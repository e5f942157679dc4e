/*
 * Despite its name, this injects OnDemandWaterfallFragment, the pairing of FragmentInjectorFactory
 * index 11, and sets its factory field from AppComponent.viewModelFactories of the held component.
 */
package app.injection;

import com.lorlerex.ondemand.view.OnDemandWaterfallFragment;

import dagger.android.AndroidInjector;

public final class OnDemandListViewMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public OnDemandListViewMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((OnDemandWaterfallFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

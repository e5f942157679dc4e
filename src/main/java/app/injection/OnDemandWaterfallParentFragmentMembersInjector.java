/*
 * Members injector for OnDemandWaterfallParentFragment, created by FragmentInjectorFactory index
 * 12. inject casts its argument and assigns the factory field from the stored component's
 * view-model factories, throwing ClassCastException for other types.
 */
package app.injection;

import com.lorlerex.ondemand.view.OnDemandWaterfallParentFragment;

import dagger.android.AndroidInjector;

public final class OnDemandWaterfallParentFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public OnDemandWaterfallParentFragmentMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((OnDemandWaterfallParentFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

/*
 * Sets ChannelsFragment.factory from AppComponent.viewModelFactories over the stored component.
 * FragmentInjectorFactory2 returns it for id 7, and ComponentProvider id 7 requests that factory.
 */
package app.injection;

import com.lorlerex.profile.presentation.ChannelsFragment;

public final class ChannelsFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public ChannelsFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        ChannelsFragment channelsFragment = (ChannelsFragment) instance;
        channelsFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

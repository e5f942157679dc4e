package app.injection;

import com.lorlerex.profile.presentation.ChannelsFragment;

/**
 * Injector for ChannelsFragment, FragmentInjectorFactory2 id 7. It fills only the viewModelFactory
 * field.
 */
public final class ChannelsFragmentInjector implements injector.MembersInjector {
    public final AppComponent component;

    public ChannelsFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void injectMembers(Object obj) {
        ChannelsFragment channelsFragment = (ChannelsFragment) obj;
        channelsFragment.viewModelFactory = AppComponent.viewModelFactories(this.component);
    }
}

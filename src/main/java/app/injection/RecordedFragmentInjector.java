package app.injection;

import com.lorlerex.torbevia.recordings.ui.RecordedFragment;

/**
 * Sets RecordedFragment.factory from the root component on each injectMembers call. Other object
 * types fail the cast.
 */
public final class RecordedFragmentInjector implements injector.MembersInjector {
    public final AppComponent component;

    public RecordedFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void injectMembers(Object obj) {
        RecordedFragment recordedFragment = (RecordedFragment) obj;
        recordedFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

package app.injection;

import com.lorlerex.torbevia.recordings.ui.RecordedFragment;

/**
 * Sets RecordedFragment.factory from the root component on each inject call. Other object
 * types fail the cast.
 */
public final class RecordedFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public RecordedFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        RecordedFragment recordedFragment = (RecordedFragment) instance;
        recordedFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

/*
 * Sets RecordingFragment.factory from AppComponent.viewModelFactories over the stored component on
 * each inject call. The cast rejects other object types with ClassCastException.
 */
package app.injection;

import com.lorlerex.torbevia.recordings.ui.RecordingFragment;

public final class RecordingFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public RecordingFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        RecordingFragment recordingFragment = (RecordingFragment) instance;
        recordingFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

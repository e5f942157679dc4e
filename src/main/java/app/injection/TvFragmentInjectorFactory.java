/*
 * Builds a TV screen injector chosen by id. 0 gives TvGuideFragmentInjector, and any other value
 * gives a RemoteAndMetadataInjector for TvMetadataFragment. ComponentProvider asks for id 0 and
 * ContextProvider for id 1.
 */
package app.injection;

import com.lorlerex.common.ui.TvMetadataFragment;
import com.lorlerex.tvguide.TvGuideFragment;

public final class TvFragmentInjectorFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent component;
    public final int id;

    public TvFragmentInjectorFactory(AppComponent component, int id) {
        this.id = id;
        this.component = component;
    }

    @Override
    public final dagger.android.AndroidInjector create(Object instance) {
        switch (this.id) {
            case 0:
                ((TvGuideFragment) instance).getClass();
                return new TvGuideFragmentInjector(this.component);
            default:
                ((TvMetadataFragment) instance).getClass();
                // Passing 1 makes RemoteAndMetadataInjector take its TvMetadataFragment branch,
                // since only 0 selects RemoteControlFragment there.
                return new RemoteAndMetadataInjector(this.component, 1);
        }
    }
}

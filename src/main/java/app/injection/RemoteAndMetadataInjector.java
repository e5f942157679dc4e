/*
 * Serves two screen types from one injector class, chosen by id. 0 fills
 * RemoteControlFragment.dlnaController and any other value fills
 * TvMetadataFragment.videoRepository, each from a component provider. TvFragmentInjectorFactory
 * creates it with id 1 for TvMetadataFragment.
 */
package app.injection;

import com.lorlerex.common.repositories.VideoRepository;
import com.lorlerex.common.repositories.DlnaRepository;
import com.lorlerex.common.ui.TvMetadataFragment;
import com.lorlerex.dlna.presentation.RemoteControlFragment;

import java.util.Optional;

public final class RemoteAndMetadataInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;
    public final int id;

    public RemoteAndMetadataInjector(AppComponent component, int id) {
        this.id = id;
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        switch (this.id) {
            case 0:
                RemoteControlFragment remoteControlFragment = (RemoteControlFragment) instance;
                // Optional.of throws NullPointerException if the provider returns null. The cast
                // requires the appStateProvider value to be a DlnaRepository.
                remoteControlFragment.dlnaController = Optional.of((DlnaRepository) this.component.appStateProvider.get());
                break;
            default:
                TvMetadataFragment tvMetadataFragment = (TvMetadataFragment) instance;
                tvMetadataFragment.videoRepository = (VideoRepository) this.component.contentRepositoryProvider.get();
                break;
        }
    }
}

/*
 * Fills the fields of a MainActivity from the stored AppComponent in one pass. It sets the
 * fragment injectors, the error and downloads repositories, the view-model factories, an HTTP
 * client built from the core module, and values from several providers cast to the field types.
 * dlnaRepository is wrapped with Optional.of, so a null from appStateProvider throws
 * NullPointerException. castManagerRepository is always set to an empty Optional.
 */
package app.injection;

import app.di.ConfiguredClientProvider;

import com.landevan.locpush.LocpushPlatformTools;
import com.lorlerex.common.repositories.DownloadsRepository;
import com.lorlerex.common.repositories.DlnaRepository;
import com.lorlerex.common.repositories.ErrorRepository;
import com.lorlerex.torbevia.MainActivity;

import dagger.android.AndroidInjector;

import java.util.Optional;

public final class MainActivityMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public MainActivityMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        // Fields are assigned in the order below, so an exception from any provider leaves the
        // fields after it unset.
        AppComponent component = this.component;
        ((MainActivity)instance).dispatchingAndroidInjector = component.fragmentInjectors();
        ((MainActivity)instance).errorRepository = ((ErrorRepository)component.errorRepositoryProvider.get());
        ((MainActivity)instance).viewModelFactory = AppComponent.viewModelFactories(component);
        ((MainActivity)instance).downloadsRepository = ((DownloadsRepository)component.downloadsRepositoryProvider.get());
        ((MainActivity)instance).okHttpClient = ConfiguredClientProvider.createClient(component.coreModule);
        ((MainActivity)instance).locpush = ((LocpushPlatformTools)component.deviceStorageProvider.get());
        component.homeRepositoryProvider.get();
        component.contentRepositoryProvider.get();
        ((MainActivity)instance).dlnaRepository = Optional.of((DlnaRepository)component.appStateProvider.get());
        ((MainActivity)instance).castManagerRepository = Optional.empty();
    }
}

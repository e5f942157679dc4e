/*
 * Injects a MyDownloadsFragment by writing AppComponent.viewModelFactories for the held component
 * into its factory field. Other argument types throw ClassCastException.
 */
package app.injection;

import com.lorlerex.downloads.view.MyDownloadsFragment;

import dagger.android.AndroidInjector;

public final class MyDownloadsFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public MyDownloadsFragmentMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((MyDownloadsFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

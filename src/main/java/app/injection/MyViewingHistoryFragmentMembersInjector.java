/*
 * Members injector for MyViewingHistoryFragment, produced by FragmentInjectorFactory index 6.
 * inject casts the argument and assigns its factory field from AppComponent.viewModelFactories on
 * the stored component.
 */
package app.injection;

import com.torbevia.myaccount.presentation.viewinghistory.MyViewingHistoryFragment;

import dagger.android.AndroidInjector;

public final class MyViewingHistoryFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public MyViewingHistoryFragmentMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((MyViewingHistoryFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

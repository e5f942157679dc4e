/*
 * Members injector for MyAccountFragment. inject casts the argument and assigns its factory field
 * the view-model factories obtained from the stored AppComponent.
 */
package app.injection;

import com.torbevia.myaccount.presentation.MyAccountFragment;

import dagger.android.AndroidInjector;

public final class MyAccountFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public MyAccountFragmentMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((MyAccountFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

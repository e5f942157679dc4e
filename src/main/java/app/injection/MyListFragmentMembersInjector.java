/*
 * Members injector for MyListFragment, created by FragmentInjectorFactory index 0. inject sets the
 * fragment's factory field from AppComponent.viewModelFactories of the stored component.
 */
package app.injection;

import com.torbevia.myaccount.presentation.mylist.MyListFragment;

import dagger.android.AndroidInjector;

public final class MyListFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public MyListFragmentMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((MyListFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

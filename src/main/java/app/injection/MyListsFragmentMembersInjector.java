/*
 * Members injector for MyListsFragment, returned by FragmentInjectorFactory index 2. inject
 * assigns the fragment's factory field from AppComponent.viewModelFactories for the held
 * component.
 */
package app.injection;

import com.torbevia.myaccount.presentation.lists.MyListsFragment;

import dagger.android.AndroidInjector;

public final class MyListsFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public MyListsFragmentMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((MyListsFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

/*
 * Despite its name, this injects MyListWaterfallFragment. It is returned by
 * FragmentInjectorFactory index 1, casts the argument, and sets its factory field from the stored
 * component's view-model factories.
 */
package app.injection;

import com.torbevia.myaccount.presentation.mylist.MyListWaterfallFragment;

import dagger.android.AndroidInjector;

public final class MyListViewMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public MyListViewMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((MyListWaterfallFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

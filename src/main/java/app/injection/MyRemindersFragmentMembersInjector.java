/*
 * Injects MyRemindersFragment, returned by FragmentInjectorFactory index 5, by writing the stored
 * component's view-model factories into its factory field. Other types throw ClassCastException.
 */
package app.injection;

import com.lorlerex.torbevia.reminders.ui.MyRemindersFragment;

import dagger.android.AndroidInjector;

public final class MyRemindersFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public MyRemindersFragmentMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((MyRemindersFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

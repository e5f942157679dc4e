/*
 * Members injector for MyRemindersComposableFragment, created by FragmentInjectorFactory index 4.
 * inject casts its argument and fills the factory field with AppComponent.viewModelFactories of
 * the held component.
 */
package app.injection;

import com.lorlerex.torbevia.reminders.ui.MyRemindersComposableFragment;

import dagger.android.AndroidInjector;

public final class MyRemindersComposableFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public MyRemindersComposableFragmentMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((MyRemindersComposableFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

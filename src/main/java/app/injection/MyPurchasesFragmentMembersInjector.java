/*
 * Injects MyPurchasesFragment for FragmentInjectorFactory index 3, by casting the argument and
 * setting its factory field to the stored component's view-model factories.
 */
package app.injection;

import com.norrifen.subscriptions.presentation.purchases.MyPurchasesFragment;

import dagger.android.AndroidInjector;

public final class MyPurchasesFragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public MyPurchasesFragmentMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((MyPurchasesFragment)instance).factory = AppComponent.viewModelFactories(this.component);
    }
}

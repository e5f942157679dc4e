/*
 * Sets AccessibilityFragment.factory from AppComponent.viewModelFactories over the stored
 * component on each inject call. FragmentInjectorFactory2 builds it for id 0, which
 * FactoryProvider requests as id 1.
 */
package app.injection;

import com.lorlerex.settings.view.AccessibilityFragment;

public final class AccessibilityFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public AccessibilityFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        AccessibilityFragment accessibilityFragment = (AccessibilityFragment) instance;
        accessibilityFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

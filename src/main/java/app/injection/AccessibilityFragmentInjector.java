package app.injection;

import com.lorlerex.settings.view.AccessibilityFragment;

/**
 * Injector for AccessibilityFragment, built by FragmentInjectorFactory2 with id 0. It fills only
 * the viewModelFactory field.
 */
public final class AccessibilityFragmentInjector implements injector.MembersInjector {
    public final AppComponent component;

    public AccessibilityFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void injectMembers(Object obj) {
        AccessibilityFragment accessibilityFragment = (AccessibilityFragment) obj;
        accessibilityFragment.viewModelFactory = AppComponent.viewModelFactories(this.component);
    }
}

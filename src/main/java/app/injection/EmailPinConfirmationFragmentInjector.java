/*
 * Sets EmailPinConfirmationFragment.factory from AppComponent.viewModelFactories over the stored
 * component on each inject call. FragmentInjectorFactory2 makes it for id 13, which
 * FactoryProvider requests as id 11.
 */
package app.injection;

import com.torbevia.myaccount.presentation.EmailPinConfirmationFragment;

public final class EmailPinConfirmationFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public EmailPinConfirmationFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        EmailPinConfirmationFragment emailPinConfirmationFragment = (EmailPinConfirmationFragment) instance;
        emailPinConfirmationFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

/*
 * Sets SubmitLoginCodeFragment.factory from AppComponent.viewModelFactories over the stored
 * component on each inject call. Objects of other types throw ClassCastException at the cast.
 */
package app.injection;

import com.lorlerex.login.presentation.SubmitLoginCodeFragment;

public final class SubmitLoginCodeFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public SubmitLoginCodeFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        SubmitLoginCodeFragment submitLoginCodeFragment = (SubmitLoginCodeFragment) instance;
        submitLoginCodeFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

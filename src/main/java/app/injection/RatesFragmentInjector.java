/*
 * Sets RatesFragment.factory from AppComponent.viewModelFactories over the stored component each
 * time inject runs. Passing any other object type throws ClassCastException.
 */
package app.injection;

import com.torbevia.myaccount.presentation.rates.RatesFragment;

public final class RatesFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public RatesFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        RatesFragment ratesFragment = (RatesFragment) instance;
        ratesFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

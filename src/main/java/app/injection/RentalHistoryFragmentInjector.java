/*
 * Sets RentalHistoryFragment.factory from AppComponent.viewModelFactories over the stored
 * component. Objects of other types fail the cast with ClassCastException before anything is
 * assigned.
 */
package app.injection;

import com.torbevia.myaccount.presentation.rentalhistory.RentalHistoryFragment;

public final class RentalHistoryFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public RentalHistoryFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        RentalHistoryFragment rentalHistoryFragment = (RentalHistoryFragment) instance;
        rentalHistoryFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

/*
 * Prepares a BillingHistoryFragment in order: it reads the component's subscriptionRepository
 * provider, then checks the fragment for null, then sets its factory. FragmentInjectorFactory2
 * builds it for id 2, via FactoryProvider id 5.
 */
package app.injection;

import com.lorlerex.api.repositoriesimpl.SubscriptionRepositoryImpl;
import com.norrifen.subscriptions.presentation.billinghistory.BillingHistoryFragment;

public final class BillingHistoryFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public BillingHistoryFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        BillingHistoryFragment billingHistoryFragment = (BillingHistoryFragment) instance;
        // A provider value that is not a SubscriptionRepositoryImpl throws ClassCastException
        // here, before factory is set.
        SubscriptionRepositoryImpl subscriptionRepositoryImpl = (SubscriptionRepositoryImpl) this.component.subscriptionRepository.get();
        billingHistoryFragment.getClass();
        billingHistoryFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

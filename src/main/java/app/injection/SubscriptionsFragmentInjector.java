/*
 * Fills two SubscriptionsFragment fields: subscriptionRepository from the component's provider and
 * factory from AppComponent.viewModelFactories. If the provider value is not a
 * SubscriptionRepositoryImpl, ClassCastException is thrown before either field is set.
 */
package app.injection;

import com.lorlerex.api.repositoriesimpl.SubscriptionRepositoryImpl;
import com.norrifen.subscriptions.presentation.subscriptions.SubscriptionsFragment;

public final class SubscriptionsFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public SubscriptionsFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        SubscriptionsFragment subscriptionsFragment = (SubscriptionsFragment) instance;
        subscriptionsFragment.subscriptionRepository = (SubscriptionRepositoryImpl) this.component.subscriptionRepository.get();
        subscriptionsFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

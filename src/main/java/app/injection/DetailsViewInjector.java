package app.injection;

import com.lorlerex.api.repositoriesimpl.SubscriptionRepositoryImpl;
import com.lorlerex.common.repositories.ErrorRepository;
import com.lorlerex.details.view.RecommendationsFragment;

/**
 * Fills three fields of RecommendationsFragment. Each provider result is cast to the declared field
 * type, so a provider that yields another type throws ClassCastException here.
 */
public final class DetailsViewInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public DetailsViewInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        RecommendationsFragment detailsRowsFragment = (RecommendationsFragment) instance;
        detailsRowsFragment.subscriptionRepository = (SubscriptionRepositoryImpl) this.component.subscriptionRepository.get();
        detailsRowsFragment.errorRepository = (ErrorRepository) this.component.errorRepositoryProvider.get();
        detailsRowsFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}

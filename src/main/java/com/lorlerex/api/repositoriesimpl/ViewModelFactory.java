/*
 * Builds one of seven objects for Dagger's Factory contract, chosen by classId. 0 and 1 build the
 * on-demand and reminders repositories, 2 to 5 build the dynamic-data, settings, rates and
 * viewing-history view models, and any other value builds SubscriptionsViewModel. Three
 * constructors fix classId at 0, 2 or 6 and type-check their arguments, while the general one can
 * set any id. The three Provider fields change meaning with the id, so the casts in get() are the
 * only record of what each holds.
 */
package com.lorlerex.api.repositoriesimpl;

import dagger.internal.InstanceFactory;
import android.app.Application;

import com.lorlerex.common.data.CytaApi;
import com.lorlerex.common.data.dao.ReminderDao;
import com.lorlerex.common.repositories.DetailsRepository;
import com.lorlerex.common.repositories.VideoRepository;
import com.lorlerex.common.repositories.RecommendationsRepository;
import com.lorlerex.common.repositories.SessionRepository;
import com.lorlerex.dynamicadata.view.DynamicDataViewModel;
import com.lorlerex.settings.view.SettingsViewModel;
import com.torbevia.myaccount.presentation.rates.RatesViewModel;
import com.torbevia.myaccount.presentation.viewinghistory.MyViewingHistoryViewModel;
import com.norrifen.subscriptions.presentation.subscriptions.SubscriptionsViewModel;

import usecase.GetPageContentUseCase;
import app.injection2.UseCaseDependencyProvider;
import app.di.providers.SwitchingProvider;
import myaccount.DeleteRatesUseCase;
import myaccount.GetMyViewHistoryTableUseCase;
import myaccount.GetMyViewHistoryUseCase;
import myaccount.GetRatesPagingUseCase;
import myaccount.GetRatesUseCase;
import myaccount.DeleteMyViewHistoryUseCase;
import app.di.ServiceProvider2;
import app.holders.ApiRepositoryHolder;
import app.holders.ApiRepositoryWrapper;
import app.holders.RepositoryHolder;
import com.lorlerex.common.repositories.ChannelRepository;
import usecases.GetSubscriptionsUseCase;
import usecases.DeleteSubscriptionsUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelFactory implements Factory {
    public final int classId;
    public final Provider contextProvider;
    public final Provider apiProvider;
    public final Provider daoProvider;

    /**
     * Takes any classId. For 1, the third argument must be an InstanceFactory holding the
     * Application. For 3 to 5, the arguments must be the SwitchingProvider or
     * UseCaseDependencyProvider instances that get() casts them to.
     */
    public ViewModelFactory(Provider dependencyProvider, Provider provider2, Factory provider, int classId) {
        this.classId = classId;
        this.apiProvider = dependencyProvider;
        this.daoProvider = provider2;
        this.contextProvider = provider;
    }

    /**
     * classId 2: the ServiceProvider2 yields the GetPageContentUseCase, followed by the
     * VideoRepository and DetailsRepository providers.
     */
    public ViewModelFactory(ServiceProvider2 serviceProvider, Provider dependencyProvider, Provider dependencyProvider2) {
        this.classId = 2;
        this.contextProvider = serviceProvider;
        this.apiProvider = dependencyProvider;
        this.daoProvider = dependencyProvider2;
    }

    /**
     * classId 0: takes the API client, the Application holder and the recommendations repository,
     * in OnDemandRepositoryImpl's argument order.
     */
    public ViewModelFactory(Provider dependencyProvider, InstanceFactory applicationHolder, Provider dependencyProvider2) {
        this.classId = 0;
        this.apiProvider = dependencyProvider;
        this.contextProvider = applicationHolder;
        this.daoProvider = dependencyProvider2;
    }

    /**
     * classId 6, which get() reaches through default. The two use-case providers fill daoProvider
     * and contextProvider, and the plain provider supplies the ChannelRepository.
     */
    public ViewModelFactory(UseCaseDependencyProvider useCaseDependencyProvider, UseCaseDependencyProvider useCaseDependencyProvider2, Provider dependencyProvider) {
        this.classId = 6;
        this.daoProvider = useCaseDependencyProvider;
        this.contextProvider = useCaseDependencyProvider2;
        this.apiProvider = dependencyProvider;
    }

    @Override // Factory
    public final Object get() {
        switch (this.classId) {
            case 0: {
                CytaApi cytaApi = (CytaApi) this.apiProvider.get();
                Application application = (Application) ((InstanceFactory) this.contextProvider).get();
                RecommendationsRepository recommendationsRepository = (RecommendationsRepository) this.daoProvider.get();
                return new OnDemandRepositoryImpl(cytaApi, application, recommendationsRepository);
            }
            case 1: {
                CytaApi cytaApi = (CytaApi) this.apiProvider.get();
                // The argument order differs from the field order: RemindersRepositoryImpl takes
                // the API client, then the DAO, then the Application.
                ReminderDao reminderDao = (ReminderDao) ((Provider) this.daoProvider).get();
                Application application = (Application) ((InstanceFactory) this.contextProvider).get();
                return new RemindersRepositoryImpl(cytaApi, reminderDao, application);
            }
            case 2:
                return new DynamicDataViewModel((GetPageContentUseCase) ((ServiceProvider2) this.contextProvider).get(), (VideoRepository) this.apiProvider.get(), (DetailsRepository) this.daoProvider.get());
            case 3:
                // All three fields must be SwitchingProvider instances here, or this line throws
                // ClassCastException.
                return new SettingsViewModel((ApiRepositoryWrapper) ((SwitchingProvider) this.apiProvider).get(), (ApiRepositoryHolder) ((SwitchingProvider) this.daoProvider).get(), (RepositoryHolder) ((SwitchingProvider) this.contextProvider).get());
            case 4:
                return new RatesViewModel((GetRatesUseCase) ((UseCaseDependencyProvider) this.apiProvider).get(), (GetRatesPagingUseCase) ((UseCaseDependencyProvider) this.daoProvider).get(), (DeleteRatesUseCase) ((SwitchingProvider) this.contextProvider).get());
            case 5:
                return new MyViewingHistoryViewModel((GetMyViewHistoryUseCase) ((UseCaseDependencyProvider) this.apiProvider).get(), (GetMyViewHistoryTableUseCase) ((UseCaseDependencyProvider) this.daoProvider).get(), (DeleteMyViewHistoryUseCase) ((SwitchingProvider) this.contextProvider).get());
            default:
                // The subscription use cases come from daoProvider and contextProvider and the
                // channel repository from apiProvider, the same layout the classId 6 constructor
                // stores.
                return new SubscriptionsViewModel((GetSubscriptionsUseCase) ((UseCaseDependencyProvider) this.daoProvider).get(), (DeleteSubscriptionsUseCase) ((UseCaseDependencyProvider) this.contextProvider).get(), (ChannelRepository) this.apiProvider.get());
        }
    }
}

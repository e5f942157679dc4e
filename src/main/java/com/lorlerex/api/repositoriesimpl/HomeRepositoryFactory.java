package com.lorlerex.api.repositoriesimpl;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import android.app.Application;

import com.lorlerex.common.data.CytaApi;
import com.lorlerex.common.repositories.VideoRepository;
import com.lorlerex.common.repositories.AuthenticateRepository;
import com.lorlerex.common.repositories.ChannelRepository;
import com.lorlerex.common.repositories.LauncherChannelsRepository;
import com.lorlerex.common.repositories.PlaybillListRepository;
import com.lorlerex.common.repositories.RecommendationsRepository;
import com.lorlerex.common.repositories.RecordingsRepository;
import com.lorlerex.common.repositories.RemindersRepository;
import com.lorlerex.recommendations.domain.usecase.RecommendationsUseCase;
import com.lorlerex.search.presentation.SearchViewModel;

import app.di.providers.SwitchingProvider;
import app.di.providers2.ServiceProvider;
import usecases.GetInfoTextUseCase;
import usecases.SearchUseCase;
import usecases.FiltersUseCase;
import usecases.SearchPagingUseCase;
import usecases.SearchAutoCompleteUseCase;
import usecases.SearchRibbonsUseCase;
import usecases.SearchRecoUseCase;

/**
 * Builds a content repository, the home repository or the search view model;
 * {@code kind} is fixed by the constructor used.
 */
public final class HomeRepositoryFactory implements Provider {
  public final int kind;

  public final Provider cacheProvider;

  public final Provider dataProvider;

  public final Provider settingsProvider;

  public final Provider userProvider;

  public final Provider prefsProvider;

  public final Provider localProvider;

  public final Provider apiProvider;

  public final Provider flowProvider;

  public final Provider appProvider;

  /**
   * Sets kind 0. Differs from the kind-1 constructor only in the order and types of the last two
   * parameters; appProvider here must be an InstanceFactory.
   */
  public HomeRepositoryFactory(Provider apiProvider,
      Provider cacheProvider, Provider dataProvider,
      Provider settingsProvider, Provider userProvider,
      Provider prefsProvider, Provider localProvider,
      Provider flowProvider, InstanceFactory appProvider) {
    this.kind = 0;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
    this.userProvider = userProvider;
    this.prefsProvider = prefsProvider;
    this.localProvider = localProvider;
    this.flowProvider = flowProvider;
    this.appProvider = appProvider;
  }

  @Override
  public Object get() {
    // Each call builds a new object. The fields hold different dependencies per kind: for example
    // userProvider must give a RecommendationsRepository for kind 0, a FavoritesRepositoryImpl for kind 1
    // and a SearchRibbonsUseCase for kind 2. A wrong wiring throws ClassCastException only here.
    switch (kind) {
      // appProvider is read through its instance field, not get(); this relies on the
      // InstanceFactory the kind-0 constructor requires.
      case 0: return new DetailsRepositoryImpl((CytaApi)(apiProvider.get()), (ChannelRepository)(cacheProvider.get()), (FavoritesRepositoryImpl)(dataProvider.get()), (BookmarksRepositoryImpl)(settingsProvider.get()), (RecommendationsRepository)(userProvider.get()), (RemindersRepository)(prefsProvider.get()), (RecordingsRepository)(localProvider.get()), (VideoRepository)(flowProvider.get()), (Application)(((InstanceFactory) appProvider).get()));
      case 1: return new HomeRepositoryImpl((CytaApi)(apiProvider.get()), (ChannelRepository)(cacheProvider.get()), (PlaybillListRepository)(dataProvider.get()), (BookmarksRepositoryImpl)(settingsProvider.get()), (FavoritesRepositoryImpl)(userProvider.get()), (RecordingsRepository)(prefsProvider.get()), (AuthenticateRepository)(localProvider.get()), (RecommendationsRepository)(appProvider.get()), (LauncherChannelsRepository)(flowProvider.get()));
      // The other providers are cast to SwitchingProvider or ServiceProvider, which only the
      // kind-2 constructor guarantees; apiProvider alone is used as a plain dependency.
      default: return new SearchViewModel((FiltersUseCase)(((SwitchingProvider) cacheProvider).get()), (SearchUseCase)(((SwitchingProvider) dataProvider).get()), (SearchPagingUseCase)(((SwitchingProvider) settingsProvider).get()), (SearchRibbonsUseCase)(((SwitchingProvider) userProvider).get()), (SearchRecoUseCase)(((SwitchingProvider) prefsProvider).get()), (SearchAutoCompleteUseCase)(((SwitchingProvider) localProvider).get()), (VideoRepository)(apiProvider.get()), (GetInfoTextUseCase)(((SwitchingProvider) flowProvider).get()), (RecommendationsUseCase)(((ServiceProvider) appProvider).get()));
    }
  }

  public HomeRepositoryFactory(SwitchingProvider cacheProvider,
      SwitchingProvider dataProvider, SwitchingProvider settingsProvider,
      SwitchingProvider userProvider, SwitchingProvider prefsProvider,
      SwitchingProvider localProvider, Provider apiProvider,
      SwitchingProvider flowProvider, ServiceProvider appProvider) {
    this.kind = 2;
    this.cacheProvider = cacheProvider;
    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
    this.userProvider = userProvider;
    this.prefsProvider = prefsProvider;
    this.localProvider = localProvider;
    this.apiProvider = apiProvider;
    this.flowProvider = flowProvider;
    this.appProvider = appProvider;
  }

    /**
     * Sets kind 1; here appProvider is called through get() and must yield a RecommendationsRepository.
     */
    public HomeRepositoryFactory(Provider apiProvider,
        Provider cacheProvider, Provider dataProvider,
        Provider settingsProvider, Provider userProvider,
        Provider prefsProvider, Provider localProvider,
        Provider appProvider, Provider flowProvider) {

        this.kind = 1;
        this.apiProvider = apiProvider;
        this.cacheProvider = cacheProvider;
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.userProvider = userProvider;
        this.prefsProvider = prefsProvider;
        this.localProvider = localProvider;
        this.appProvider = appProvider;
        this.flowProvider = flowProvider;
    }
}

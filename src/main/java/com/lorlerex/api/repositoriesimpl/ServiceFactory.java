package com.lorlerex.api.repositoriesimpl;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import android.app.Application;

import com.lorlerex.common.data.CytaApi;
import com.lorlerex.common.repositories.VideoRepository;
import com.lorlerex.common.repositories.AuthenticateRepository;
import com.lorlerex.common.repositories.ChannelRepository;
import com.lorlerex.common.repositories.PlaybillListRepository;
import com.lorlerex.ondemand.view.OnDemandViewModel;
import com.lorlerex.torbevia.recordings.ui.RecordingsViewModel;

import app.di2.ProviderFactory;
import usecases.OnDemandCategoryUseCase;
import usecases.OnDemandPagingCategoryUseCase;
import usecases.OnDemandUseCase;
import app.provider.AppDependencyProvider;
import recordingusecases.RecordingItemsUseCase;
import recordingusecases.DeleteRecordingsUseCase;
import recordingusecases.AvailableSpaceUseCase;
import recordingusecases.RecordedItemsUseCase;

/** Builds one of several repositories or view models; {@code kind} selects which one. */
public final class ServiceFactory implements Provider {
  public final int kind;

  public final Provider appProvider;

  public final Provider apiProvider;

  public final Provider daoProvider;

  public final Provider repositoryProvider;

  public ServiceFactory(Provider apiProvider, Provider daoProvider,
      Provider repositoryProvider, Provider appProvider) {
    this.kind = 2;
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.repositoryProvider = repositoryProvider;
    this.appProvider = appProvider;
  }

  /**
   * Used for kinds with no dedicated constructor: 0, 1 and 4 or above. Kinds 0 and 1 need
   * appProvider to be an InstanceFactory; kind 1 also needs repositoryProvider to be a
   * Provider.
   */
  public ServiceFactory(Provider appProvider, Provider apiProvider,
      Provider daoProvider, Provider repositoryProvider, int kind) {
    this.kind = kind;
    this.appProvider = appProvider;
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public ServiceFactory(ProviderFactory appProvider, ProviderFactory daoProvider,
      ProviderFactory repositoryProvider, Provider apiProvider) {
    this.kind = 3;
    this.appProvider = appProvider;
    this.daoProvider = daoProvider;
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public Object get() {
    // Each call builds a new object. The same field yields different types per kind; for example
    // appProvider gives a AuthenticateRepository for kind 2 but an ApiUseCaseC for kind 3. Wrong wiring
    // fails with ClassCastException only here.
    switch (kind) {
      case 0: return new LiveRepositoryImpl((Application)(((InstanceFactory) appProvider).get()), (CytaApi)(apiProvider.get()), (ChannelRepository)(daoProvider.get()), (PlaybillListRepository)(repositoryProvider.get()));
      case 1: return new ProfilesRepositoryImpl((Application)(((InstanceFactory) appProvider).get()), (CytaApi)(apiProvider.get()), (ChannelRepository)(daoProvider.get()), (AuthenticateRepository)(((Provider) repositoryProvider).get()));
      case 2: return new SettingsRepositoryImpl((CytaApi)(apiProvider.get()), (ChannelRepository)(daoProvider.get()), (PlaybillListRepository)(repositoryProvider.get()), (AuthenticateRepository)(appProvider.get()));
      case 3: return new OnDemandViewModel((OnDemandUseCase)(((ProviderFactory) appProvider).get()), (OnDemandCategoryUseCase)(((ProviderFactory) daoProvider).get()), (OnDemandPagingCategoryUseCase)(((ProviderFactory) repositoryProvider).get()), (VideoRepository)(apiProvider.get()));
      // Any kind from 4 up builds the recordings view model and needs all four providers to be
      // AppDependencyProviders.
      default: return new RecordingsViewModel((RecordingItemsUseCase)(((AppDependencyProvider) appProvider).get()), (RecordedItemsUseCase)(((AppDependencyProvider) apiProvider).get()), (DeleteRecordingsUseCase)(((AppDependencyProvider) daoProvider).get()), (AvailableSpaceUseCase)(((AppDependencyProvider) repositoryProvider).get()));
    }
  }
}

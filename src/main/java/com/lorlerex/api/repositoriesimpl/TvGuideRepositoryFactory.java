/*
 * Creates a new VideoController (kind 0) or TvGuideViewModel (kind 1) on every get() call. Only
 * the constructor sets the kind, and the parameter types of each constructor match the provider
 * casts that get() later applies. As a result, the eleven fields carry different dependencies per
 * kind. For example, okHttpProvider holds a ConfiguredClientProvider for kind 0 but the source of
 * the available-days use case for kind 1.
 */
package com.lorlerex.api.repositoriesimpl;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import android.app.Application;

import com.lorlerex.common.data.CytaApi;
import com.lorlerex.common.data.dao.ChannelDao;
import com.lorlerex.common.repositories.VideoRepository;
import com.lorlerex.common.repositories.AuthenticateRepository;
import com.lorlerex.common.repositories.ChannelRepository;
import com.lorlerex.common.repositories.ErrorRepository;
import com.lorlerex.common.repositories.PlaybillListRepository;
import com.lorlerex.common.repositories.RecommendationsRepository;
import com.lorlerex.tvguide.TvGuideViewModel;

import app.injection2.UseCaseDependencyProvider;
import guideusecases.GetAvailableDaysUseCase;
import guideusecases.FetchGenresUseCase;
import guideusecases.FetchChannelsUseCase;
import guideusecases.FetchAllChannelsUseCase;
import guideusecases.FetchTVGuideAdvertisementUseCase;
import guideusecases.FetchProgramsForChannelUseCase;
import guideusecases.ChannelsProgramUseCase;
import guideusecases.ChannelsProgramByGenreUseCase;
import app.crash.LocalizedResources;
import app.di.ConfiguredClientProvider;
import app.di.providers.SwitchingProvider;

/** Builds the video controller or the TV guide view model; {@code kind} is fixed by the constructor used. */
public final class TvGuideRepositoryFactory implements Provider {
  /**
   * Set to 0 by the first constructor and 1 by the second. get() treats any value other than 0 as
   * the view-model case.
   */
  public final int kind;

  public final Provider appProvider;

  public final Provider apiProvider;

  /**
   * For kind 0, its config builds a fresh client on each get(). For kind 1, it supplies
   * GetAvailableDaysUseCase.
   */
  public final Provider okHttpProvider;

  /**
   * For kind 0, it supplies a ChannelDao. For kind 1, it supplies an ErrorRepository.
   */
  public final Provider daoProvider;

  /**
   * For kind 0, it supplies a PlaybillListRepository. For kind 1, it supplies LocalizedResources.
   */
  public final Provider repositoryProvider;

  public final Provider cacheProvider;

  /**
   * For kind 0, it is a SwitchingProvider giving the IP blocking repository. For kind 1, it
   * supplies the advertisement use case.
   */
  public final Provider wrapperProvider;

  public final Provider prefsProvider;

  public final Provider localProvider;

  public final Provider lazyProvider;

  public final Provider flowProvider;

  /**
   * This constructor fixes kind 0. Its InstanceFactory, ConfiguredClientProvider and
   * SwitchingProvider parameters are the exact types that get() casts those three fields to, so
   * the three casts succeed.
   */
  public TvGuideRepositoryFactory(InstanceFactory appProvider, Provider apiProvider,
      ConfiguredClientProvider okHttpProvider, Provider daoProvider,
      Provider repositoryProvider, Provider cacheProvider,
      SwitchingProvider wrapperProvider, Provider prefsProvider,
      Provider localProvider, Provider lazyProvider,
      Provider flowProvider) {
    this.kind = 0;
    this.appProvider = appProvider;
    this.apiProvider = apiProvider;
    this.okHttpProvider = okHttpProvider;
    this.daoProvider = daoProvider;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
    this.wrapperProvider = wrapperProvider;
    this.prefsProvider = prefsProvider;
    this.localProvider = localProvider;
    this.lazyProvider = lazyProvider;
    this.flowProvider = flowProvider;
  }

  @Override
  public Object get() {
    switch (kind) {
      // appProvider must be an InstanceFactory, whose instance is read directly, and
      // okHttpProvider's config goes to ConfiguredClientProvider.createClient instead of get().
      // The kind-0 constructor guarantees both types.
      case 0: return new VideoController((Application)(((InstanceFactory) appProvider).get()), (CytaApi)(apiProvider.get()), ConfiguredClientProvider.createClient(((ConfiguredClientProvider) okHttpProvider).config), (ChannelDao)(daoProvider.get()), (PlaybillListRepository)(repositoryProvider.get()), (BookmarksRepositoryImpl)(cacheProvider.get()), (IpBlockingRepositoryImpl)(((SwitchingProvider) wrapperProvider).get()), (AuthenticateRepository)(prefsProvider.get()), (ErrorRepository)(localProvider.get()), (RecommendationsRepository)(lazyProvider.get()), (ChannelRepository)(flowProvider.get()));
      // Every kind other than 0 reaches this line. The first eight use cases come from
      // UseCaseDependencyProviders. The last three values come from plain providers cast to
      // VideoRepository, ErrorRepository and LocalizedResources, so wrong wiring of those fails
      // only at this point.
      default: return new TvGuideViewModel((ChannelsProgramUseCase)(((UseCaseDependencyProvider) appProvider).get()), (FetchChannelsUseCase)(((UseCaseDependencyProvider) cacheProvider).get()), (FetchProgramsForChannelUseCase)(((UseCaseDependencyProvider) prefsProvider).get()), (FetchGenresUseCase)(((UseCaseDependencyProvider) localProvider).get()), (FetchAllChannelsUseCase)(((UseCaseDependencyProvider) flowProvider).get()), (GetAvailableDaysUseCase)(((UseCaseDependencyProvider) okHttpProvider).get()), (FetchTVGuideAdvertisementUseCase)(((UseCaseDependencyProvider) wrapperProvider).get()), (ChannelsProgramByGenreUseCase)(((UseCaseDependencyProvider) lazyProvider).get()), (VideoRepository)(apiProvider.get()), (ErrorRepository)(daoProvider.get()), (LocalizedResources)(repositoryProvider.get()));
    }
  }

  /**
   * The parameter order differs from the argument order in get(). okHttpProvider comes sixth here
   * and feeds the available-days use case, while apiProvider, daoProvider and repositoryProvider
   * come last as plain providers.
   */
  public TvGuideRepositoryFactory(UseCaseDependencyProvider appProvider,
      UseCaseDependencyProvider cacheProvider, UseCaseDependencyProvider prefsProvider,
      UseCaseDependencyProvider localProvider, UseCaseDependencyProvider flowProvider,
      UseCaseDependencyProvider okHttpProvider, UseCaseDependencyProvider wrapperProvider,
      UseCaseDependencyProvider lazyProvider, Provider apiProvider,
      Provider daoProvider, Provider repositoryProvider) {
    this.kind = 1;
    this.appProvider = appProvider;
    this.cacheProvider = cacheProvider;
    this.prefsProvider = prefsProvider;
    this.localProvider = localProvider;
    this.flowProvider = flowProvider;
    this.okHttpProvider = okHttpProvider;
    this.wrapperProvider = wrapperProvider;
    this.lazyProvider = lazyProvider;
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.repositoryProvider = repositoryProvider;
  }
}

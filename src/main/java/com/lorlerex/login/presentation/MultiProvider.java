package com.lorlerex.login.presentation;

import com.lorlerex.api.repositoriesimpl.OnDemandRepositoryImpl;
import com.lorlerex.api.repositoriesimpl.SubscriptionRepositoryImpl;
import com.lorlerex.api.repositoriesimpl.UseCaseRepositoryFactory;
import com.lorlerex.common.repositories.ChannelRepository;
import com.lorlerex.common.repositories.DetailsRepository;
import com.lorlerex.common.repositories.DeviceRepository;
import com.lorlerex.common.repositories.EpgRepository;
import com.lorlerex.common.repositories.FavoritesRepository;
import com.lorlerex.common.repositories.HistoryRepository;
import com.lorlerex.common.repositories.VideoRepository;
import com.lorlerex.common.repositories.SettingsRepository;
import com.lorlerex.common.repositories.UserRepository;
import com.lorlerex.player.view.PlayerViewModel;
import com.lorlerex.torbevia.MainViewModel;
import com.lorlerex.torbevia.domain.usecase.GetMenuUseCase;
import com.lorlerex.torbevia.domain.usecase.GetRemindersUseCase;
import com.lorlerex.torbevia.domain.usecase.PlaybackUseCases;
import com.lorlerex.torbevia.domain.usecase.ReminderUseCases;
import com.lorlerex.torbevia.domain.usecase.RepositoryHolder;

import app.crash.LocalizedResources;
import app.provider.AppDependencyProvider;
import app.di2.ProviderFactory;
import app.injection2.UseCaseDependencyProvider;
import login.ApiRepositoryHolder;
import login.AutoLoginUseCase;
import login.CommonRepositoryHolder;
import login.EvaluateLoginCodeUseCase;
import login.GetDevicesUseCase;
import login.GetLandingPageUseCase;
import login.GetLoginCodeUseCase;
import login.LoginUseCase;
import login.LogoutUseCase;
import login.RegisterDeviceUseCase;
import login.ReplaceDeviceUseCase;
import login.SaveCredentialsUseCase;
import playback.FetchLiveTVAdvertisementUseCase;
import playback.FetchPreviewThumbnailsUseCase;
import playback.LearningActionUseCase;
import playback.PlayContentUseCase;
import playback.ReportPlaybackUseCase;
import playback.SavePlaybackProgressUseCase;
import app.di.providers.SwitchingProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * One provider class serves three graphs. The kind set by the constructor picks the view model
 * that get() builds: 0 builds LoginViewModel, 1 builds PlayerViewModel, and 2 or any other value
 * builds MainViewModel. The thirteen fields are reused by position, so a field's name says nothing
 * about what it holds for a given kind. For example, configProvider holds the
 * GetLandingPageUseCase factory for kind 0 and a UserRepository provider for kind 1.
 */
public final class MultiProvider implements Factory {
   public final int kind;
   public final Factory factoryProvider;
   public final Factory tokenProvider;
   public final Factory apiProvider;
   public final Provider userRepositoryProvider;
   public final Provider configProvider;
   public final Provider networkProvider;
   public final Provider cacheProvider;
   public final Provider storageProvider;
   public final Provider networkProvider2;
   public final Provider apiProvider2;
   public final Provider tokenProvider2;
   public final Provider configProvider2;
   public final Provider userRepositoryProvider2;

   /**
    * Kind 0, for LoginViewModel. Argument order follows LoginViewModel's constructor; the eighth
    * argument goes into userRepositoryProvider and the SwitchingProvider into networkProvider2.
    */
   public MultiProvider(ProviderFactory providerFactory, ProviderFactory providerFactory2, ProviderFactory providerFactory3, ProviderFactory providerFactory4, ProviderFactory providerFactory5, ProviderFactory providerFactory6, ProviderFactory providerFactory7, Provider provider, SwitchingProvider switchingProvider, ProviderFactory providerFactory8, ProviderFactory providerFactory9, ProviderFactory providerFactory10, ProviderFactory providerFactory11) {
      this.kind = 0;
      this.factoryProvider = providerFactory;
      this.tokenProvider = providerFactory2;
      this.apiProvider = providerFactory3;
      this.configProvider = providerFactory4;
      this.networkProvider = providerFactory5;
      this.cacheProvider = providerFactory6;
      this.storageProvider = providerFactory7;
      this.userRepositoryProvider = provider;
      this.networkProvider2 = switchingProvider;
      this.apiProvider2 = providerFactory8;
      this.tokenProvider2 = providerFactory9;
      this.configProvider2 = providerFactory10;
      this.userRepositoryProvider2 = providerFactory11;
   }

   /**
    * Kind 2, for MainViewModel. The first five arguments are cast back to their concrete provider
    * types in get(), so their types must stay in step with those casts.
    */
   public MultiProvider(UseCaseDependencyProvider useCaseDependencyProvider, AppDependencyProvider appDependencyProvider, AppDependencyProvider appDependencyProvider2, UseCaseRepositoryFactory useCaseRepositoryFactory, SwitchingProvider switchingProvider, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider dependencyProvider) {
      this.kind = 2;
      this.factoryProvider = useCaseDependencyProvider;
      this.tokenProvider = appDependencyProvider;
      this.apiProvider = appDependencyProvider2;
      this.configProvider = useCaseRepositoryFactory;
      this.networkProvider = switchingProvider;
      this.userRepositoryProvider = provider;
      this.cacheProvider = provider2;
      this.storageProvider = provider3;
      this.networkProvider2 = provider4;
      this.apiProvider2 = provider5;
      this.tokenProvider2 = provider6;
      this.configProvider2 = provider7;
      this.userRepositoryProvider2 = dependencyProvider;
   }

   /**
    * Kind 1, for PlayerViewModel. The three SwitchingProvider arguments are cast back to
    * SwitchingProvider in get().
    */
   public MultiProvider(SwitchingProvider switchingProvider, ProviderFactory providerFactory, SwitchingProvider switchingProvider2, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, ProviderFactory providerFactory2, Provider provider6, ProviderFactory providerFactory3, Provider provider7, SwitchingProvider switchingProvider3) {
      this.kind = 1;
      this.factoryProvider = switchingProvider;
      this.tokenProvider = providerFactory;
      this.apiProvider = switchingProvider2;
      this.userRepositoryProvider = provider;
      this.configProvider = provider2;
      this.networkProvider = provider3;
      this.cacheProvider = provider4;
      this.storageProvider = provider5;
      this.networkProvider2 = providerFactory2;
      this.apiProvider2 = provider6;
      this.tokenProvider2 = providerFactory3;
      this.configProvider2 = provider7;
      this.userRepositoryProvider2 = switchingProvider3;
   }

   @Override
   public final Object get() {
      // Each case casts fields to the concrete types its constructor stored. A mismatch between
      // constructor and kind shows up as a ClassCastException here, not when the provider is
      // built.
      switch (this.kind) {
         case 0:
            // Positional: the thirteen values must follow LoginViewModel's parameter order. A new
            // view model is built on every get() call.
            LoginViewModel loginViewModel = new LoginViewModel((LoginUseCase)((ProviderFactory)this.factoryProvider).get(), (GetLoginCodeUseCase)((ProviderFactory)this.tokenProvider).get(), (AutoLoginUseCase)((ProviderFactory)this.apiProvider).get(), (GetLandingPageUseCase)((ProviderFactory)this.configProvider).get(), (LogoutUseCase)((ProviderFactory)this.networkProvider).get(), (RegisterDeviceUseCase)((ProviderFactory)this.cacheProvider).get(), (EvaluateLoginCodeUseCase)((ProviderFactory)this.storageProvider).get(), (UserRepository)this.userRepositoryProvider.get(), (ReplaceDeviceUseCase)((SwitchingProvider)this.networkProvider2).get(), (GetDevicesUseCase)((ProviderFactory)this.apiProvider2).get(), (CommonRepositoryHolder)((ProviderFactory)this.tokenProvider2).get(), (SaveCredentialsUseCase)((ProviderFactory)this.configProvider2).get(), (ApiRepositoryHolder)((ProviderFactory)this.userRepositoryProvider2).get());
            return loginViewModel;
         case 1:
            PlayerViewModel playerViewModel = new PlayerViewModel((PlayContentUseCase)((SwitchingProvider)this.factoryProvider).get(), (LearningActionUseCase)((ProviderFactory)this.tokenProvider).get(), (SavePlaybackProgressUseCase)((SwitchingProvider)this.apiProvider).get(), (VideoRepository)this.userRepositoryProvider.get(), (UserRepository)this.configProvider.get(), (SubscriptionRepositoryImpl)this.networkProvider.get(), (ChannelRepository)this.cacheProvider.get(), (DetailsRepository)this.storageProvider.get(), (FetchLiveTVAdvertisementUseCase)((ProviderFactory)this.networkProvider2).get(), (SettingsRepository)this.apiProvider2.get(), (ReportPlaybackUseCase)((ProviderFactory)this.tokenProvider2).get(), (LocalizedResources)this.configProvider2.get(), (FetchPreviewThumbnailsUseCase)((SwitchingProvider)this.userRepositoryProvider2).get());
            return playerViewModel;
         // Kind 2 and any unexpected kind both land here.
         default:
            MainViewModel mainViewModel = new MainViewModel((RepositoryHolder)((UseCaseDependencyProvider)this.factoryProvider).get(), (GetRemindersUseCase)((AppDependencyProvider)this.tokenProvider).get(), (PlaybackUseCases)((AppDependencyProvider)this.apiProvider).get(), (GetMenuUseCase)((UseCaseRepositoryFactory)this.configProvider).get(), (ReminderUseCases)((SwitchingProvider)this.networkProvider).get(), (VideoRepository)this.userRepositoryProvider.get(), (SettingsRepository)this.cacheProvider.get(), (DetailsRepository)this.storageProvider.get(), (EpgRepository)this.networkProvider2.get(), (OnDemandRepositoryImpl)this.apiProvider2.get(), (FavoritesRepository)this.tokenProvider2.get(), (HistoryRepository)this.configProvider2.get(), (DeviceRepository)this.userRepositoryProvider2.get());
            return mainViewModel;
      }
   }
}

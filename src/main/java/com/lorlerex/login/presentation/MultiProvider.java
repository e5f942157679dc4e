/*
 * Dagger factory that builds a LoginViewModel, a PlayerViewModel or a MainViewModel on each get
 * call. The constructor used fixes which one by storing kind 0, 2 or 1, and it places its thirteen
 * providers into thirteen shared slot fields. get then calls every slot's provider and casts each
 * result to the type the chosen view model expects. Field names do not describe what a slot holds;
 * only where each constructor stored a provider matters, and that differs per kind.
 */
package com.lorlerex.login.presentation;

import com.lorlerex.api.repositoriesimpl.OnDemandRepositoryImpl;
import com.lorlerex.api.repositoriesimpl.SubscriptionRepositoryImpl;
import com.lorlerex.api.repositoriesimpl.SwitchingFactory;
import com.lorlerex.common.repositories.AuthenticateRepository;
import com.lorlerex.common.repositories.ChannelRepository;
import com.lorlerex.common.repositories.DeeplinkRepository;
import com.lorlerex.common.repositories.DetailsRepository;
import com.lorlerex.common.repositories.EditorialRepository;
import com.lorlerex.common.repositories.ErrorRepository;
import com.lorlerex.common.repositories.PlaybillListRepository;
import com.lorlerex.common.repositories.ProfilesRepository;
import com.lorlerex.common.repositories.RepositoryMarkerR;
import com.lorlerex.common.repositories.VideoRepository;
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
import login.ForgotPasswordUseCase;
import login.GenerateCodeUseCase;
import login.GetWebViewUrlUseCase;
import login.GuestLoginUseCase;
import login.LandingPageUseCase;
import login.LoginUseCase;
import login.PollLoginCodeUseCase;
import login.ReplaceDeviceUseCase;
import usecases.FetchLiveTVAdvertisementUseCase;
import usecases.FetchPreviewThumbnailsUseCase;
import usecases.LearningActionUseCase;
import usecases.GetVodDetailsUseCase;
import usecases.GetPlaybillDetailsUseCase;
import data.repository.RepositoryUseCase;
import app.di.providers.SwitchingProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MultiProvider implements Factory {
   /**
    * Kind 0 builds LoginViewModel and kind 1 builds PlayerViewModel. Any other value builds
    * MainViewModel, and since only the constructors set this final field, that value is 2.
    */
   public final int kind;
   /**
    * Each slot holds whatever provider the chosen constructor put there. For kind 0,
    * configProvider supplies ForgotPasswordUseCase and userRepositoryProvider supplies
    * ErrorRepository.
    */
   public final Provider factoryProvider;
   public final Provider tokenProvider;
   public final Provider apiProvider;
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
    * Builds LoginViewModel, and the nth argument becomes the nth LoginViewModel argument. For
    * example, the 4th argument, providerFactory4, is stored in configProvider and read fourth as
    * ForgotPasswordUseCase. The 8th argument, provider, goes to userRepositoryProvider and is read
    * as ErrorRepository.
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
    * Builds MainViewModel with kind 2, and the arguments keep their order into the view model. The
    * 6th argument lands in userRepositoryProvider and is read as VideoRepository, while the 7th
    * lands in cacheProvider and is read as ProfilesRepository.
    */
   public MultiProvider(UseCaseDependencyProvider useCaseDependencyProvider, AppDependencyProvider appDependencyProvider, AppDependencyProvider appDependencyProvider2, SwitchingFactory useCaseRepositoryFactory, SwitchingProvider switchingProvider, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider dependencyProvider) {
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
    * Builds PlayerViewModel. Here the 4th argument fills userRepositoryProvider and is read as
    * VideoRepository, and the 5th fills configProvider and is read as ErrorRepository. Reordering
    * these assignments or the arguments would hand a view model the wrong dependency and make the
    * cast in get fail.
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
      switch (this.kind) {
         case 0:
            // Reads factory, token, api, config, network, cache, storage and userRepository, then
            // the four second-set slots, matching how the kind 0 constructor filled them.
            return new LoginViewModel((LoginUseCase)this.factoryProvider.get(), (GuestLoginUseCase)this.tokenProvider.get(), (AutoLoginUseCase)this.apiProvider.get(), (ForgotPasswordUseCase)this.configProvider.get(), (GenerateCodeUseCase)this.networkProvider.get(), (PollLoginCodeUseCase)this.cacheProvider.get(), (EvaluateLoginCodeUseCase)this.storageProvider.get(), (ErrorRepository)this.userRepositoryProvider.get(), (ReplaceDeviceUseCase)this.networkProvider2.get(), (LandingPageUseCase)this.apiProvider2.get(), (CommonRepositoryHolder)this.tokenProvider2.get(), (GetWebViewUrlUseCase)this.configProvider2.get(), (ApiRepositoryHolder)this.userRepositoryProvider2.get());
         case 1:
            // Here userRepositoryProvider is read fourth, before configProvider, mirroring where
            // the kind 1 constructor stored them.
            return new PlayerViewModel((GetPlaybillDetailsUseCase)this.factoryProvider.get(), (LearningActionUseCase)this.tokenProvider.get(), (GetVodDetailsUseCase)this.apiProvider.get(), (VideoRepository)this.userRepositoryProvider.get(), (ErrorRepository)this.configProvider.get(), (SubscriptionRepositoryImpl)this.networkProvider.get(), (ChannelRepository)this.cacheProvider.get(), (PlaybillListRepository)this.storageProvider.get(), (FetchLiveTVAdvertisementUseCase)this.networkProvider2.get(), (ProfilesRepository)this.apiProvider2.get(), (usecases.SendLearningActionUseCase)this.tokenProvider2.get(), (LocalizedResources)this.configProvider2.get(), (FetchPreviewThumbnailsUseCase)this.userRepositoryProvider2.get());
         default:
            // Reached for kind 2, where userRepositoryProvider is read sixth, between
            // networkProvider and cacheProvider, matching the kind 2 constructor.
            return new MainViewModel((RepositoryHolder)this.factoryProvider.get(), (GetRemindersUseCase)this.tokenProvider.get(), (PlaybackUseCases)this.apiProvider.get(), (GetMenuUseCase)this.configProvider.get(), (ReminderUseCases)this.networkProvider.get(), (VideoRepository)this.userRepositoryProvider.get(), (ProfilesRepository)this.cacheProvider.get(), (PlaybillListRepository)this.storageProvider.get(), (DetailsRepository)this.networkProvider2.get(), (OnDemandRepositoryImpl)this.apiProvider2.get(), (AuthenticateRepository)this.tokenProvider2.get(), (EditorialRepository)this.configProvider2.get(), (DeeplinkRepository)this.userRepositoryProvider2.get());
      }
   }
}

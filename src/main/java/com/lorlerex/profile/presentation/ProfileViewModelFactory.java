package com.lorlerex.profile.presentation;

import com.lorlerex.api.repositoriesimpl.BookmarksRepositoryImpl;
import com.lorlerex.api.repositoriesimpl.FavoritesRepositoryImpl;
import com.lorlerex.common.repositories.DispatcherRepository;

import domain.AnalyticsTracker;
import domain.AppStateHolder;
import domain.AuthRepository;
import domain.AvatarRepository;
import domain.CacheStore;
import domain.ChannelRepository;
import domain.DeviceRepository;
import domain.DomainProvider;
import domain.FavoriteChannelsRepository;
import domain.Navigator;
import domain.ParentalRepository;
import domain.PreferencesStore;
import domain.ProfilesRepository;
import domain.RemindersRepository;
import domain.SessionRepository;
import domain.SettingsRepository;
import domain.UserStore;
import domain.ViewingHistoryRepository;
import factories.ObjectFactory;
import lazy.LazyDependency;
import providers.DependencyProvider;
import scoped.StateProvider;

// Builds a ProfilesViewModel from its injected dependencies.
public final class ProfileViewModelFactory implements ObjectFactory {
   public final DependencyProvider profileRepositoryProvider;
   public final DependencyProvider authRepositoryProvider;
   public final DependencyProvider sessionProvider;
   public final DependencyProvider channelRepositoryProvider;
   public final DependencyProvider settingsRepositoryProvider;
   public final DependencyProvider parentalRepositoryProvider;
   public final DependencyProvider deviceRepositoryProvider;
   public final DependencyProvider avatarRepositoryProvider;
   public final DependencyProvider reminderRepositoryProvider;
   public final DependencyProvider viewingHistoryProvider;
   public final DependencyProvider favoriteChannelsProvider;
   /**
    * These three are LazyDependency rather than DependencyProvider. Both kinds are read only
    * through get() here.
    */
   public final LazyDependency dispatcherProvider;
   public final LazyDependency remoteDataSourceProvider;
   public final LazyDependency apiServiceProvider;
   public final DomainProvider userStoreProvider;
   public final DependencyProvider preferencesProvider;
   public final DependencyProvider cacheProvider;
   public final DomainProvider analyticsProvider;
   public final StateProvider stateProvider;
   public final DomainProvider navigatorProvider;

   /**
    * Parameters are stored unchecked. A null provider fails only later, when get() calls it.
    */
   public ProfileViewModelFactory(DependencyProvider profileRepositoryProvider, DependencyProvider authRepositoryProvider,
         DependencyProvider sessionProvider, DependencyProvider channelRepositoryProvider,
         DependencyProvider settingsRepositoryProvider, DependencyProvider parentalRepositoryProvider,
         DependencyProvider deviceRepositoryProvider, DependencyProvider avatarRepositoryProvider,
         DependencyProvider reminderRepositoryProvider, DependencyProvider viewingHistoryProvider,
         DependencyProvider favoriteChannelsProvider, LazyDependency dispatcherProvider,
         LazyDependency remoteDataSourceProvider, LazyDependency apiServiceProvider, DomainProvider userStoreProvider,
         DependencyProvider preferencesProvider, DependencyProvider cacheProvider, DomainProvider analyticsProvider,
         StateProvider stateProvider, DomainProvider navigatorProvider) {
      this.profileRepositoryProvider = profileRepositoryProvider;
      this.authRepositoryProvider = authRepositoryProvider;
      this.sessionProvider = sessionProvider;
      this.channelRepositoryProvider = channelRepositoryProvider;
      this.settingsRepositoryProvider = settingsRepositoryProvider;
      this.parentalRepositoryProvider = parentalRepositoryProvider;
      this.deviceRepositoryProvider = deviceRepositoryProvider;
      this.avatarRepositoryProvider = avatarRepositoryProvider;
      this.reminderRepositoryProvider = reminderRepositoryProvider;
      this.viewingHistoryProvider = viewingHistoryProvider;
      this.favoriteChannelsProvider = favoriteChannelsProvider;
      this.dispatcherProvider = dispatcherProvider;
      this.remoteDataSourceProvider = remoteDataSourceProvider;
      this.apiServiceProvider = apiServiceProvider;
      this.userStoreProvider = userStoreProvider;
      this.preferencesProvider = preferencesProvider;
      this.cacheProvider = cacheProvider;
      this.analyticsProvider = analyticsProvider;
      this.stateProvider = stateProvider;
      this.navigatorProvider = navigatorProvider;
   }

   @Override
   public final Object get() {
      // Every provider must yield exactly the cast type, or get() throws ClassCastException part
      // way through resolving.
      ProfilesRepository profileRepository = (ProfilesRepository) this.profileRepositoryProvider.get();
      AuthRepository authRepository = (AuthRepository) this.authRepositoryProvider.get();
      SessionRepository session = (SessionRepository) this.sessionProvider.get();
      ChannelRepository channelRepository = (ChannelRepository) this.channelRepositoryProvider.get();
      SettingsRepository settingsRepository = (SettingsRepository) this.settingsRepositoryProvider.get();
      ParentalRepository parentalRepository = (ParentalRepository) this.parentalRepositoryProvider.get();
      DeviceRepository deviceRepository = (DeviceRepository) this.deviceRepositoryProvider.get();
      AvatarRepository avatarRepository = (AvatarRepository) this.avatarRepositoryProvider.get();
      RemindersRepository reminderRepository = (RemindersRepository) this.reminderRepositoryProvider.get();
      ViewingHistoryRepository viewingHistory = (ViewingHistoryRepository) this.viewingHistoryProvider.get();
      FavoriteChannelsRepository favoriteChannels = (FavoriteChannelsRepository) this.favoriteChannelsProvider.get();
      DispatcherRepository dispatcher = (DispatcherRepository) this.dispatcherProvider.get();
      // The field names do not match the types. remoteDataSourceProvider must yield a
      // BookmarksRepositoryImpl and apiServiceProvider a FavoritesRepositoryImpl.
      BookmarksRepositoryImpl remoteDataSource = (BookmarksRepositoryImpl) this.remoteDataSourceProvider.get();
      FavoritesRepositoryImpl apiService = (FavoritesRepositoryImpl) this.apiServiceProvider.get();
      UserStore userStore = (UserStore) this.userStoreProvider.get();
      PreferencesStore preferences = (PreferencesStore) this.preferencesProvider.get();
      CacheStore cache = (CacheStore) this.cacheProvider.get();
      AnalyticsTracker analytics = (AnalyticsTracker) this.analyticsProvider.get();
      AppStateHolder state = (AppStateHolder) this.stateProvider.get();
      Navigator navigator = (Navigator) this.navigatorProvider.get();
      // Arguments are positional. Swapping two locals of the same type still compiles, but it
      // hands the view model the wrong dependency.
      return new ProfilesViewModel(profileRepository, authRepository, session, channelRepository, settingsRepository,
            parentalRepository, deviceRepository, avatarRepository, reminderRepository, viewingHistory,
            favoriteChannels, dispatcher, remoteDataSource, apiService, userStore, preferences, cache, analytics,
            state, navigator);
   }
}

package com.lorlerex.details.view;

import android.app.Application;

import com.lorlerex.api.repositoriesimpl.RepositoryState;
import com.lorlerex.api.repositoriesimpl.SubscriptionRepositoryImpl;
import com.lorlerex.common.repositories.ChannelRepository;
import com.lorlerex.common.repositories.DetailsRepository;
import com.lorlerex.common.repositories.VideoRepository;
import com.lorlerex.common.repositories.MediaRepository;
import com.lorlerex.recommendations.domain.usecase.RecommendationsUseCase;

import app.crash.LocalizedResources;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new DetailsViewModel on every get(). Providers are only resolved then, not when the
 * factory is built.
 */
public final class DetailsViewModelFactory implements Factory {
    public final D7.c_2 applicationModule;
    public final Q1.j_2 userProvider;
    public final Q1.j_2 settingsProvider;
    public final Q1.j_2 deviceProvider;
    public final Q1.j_2 playerProvider;
    public final Q1.j_2 recommendationsUseCaseProvider;
    public final Q1.j_2 bookmarksProvider;
    public final Q1.j_2 historyProvider;
    public final Q1.j_2 analyticsProvider;
    public final Q1.j_2 downloadsProvider;
    public final Q1.j_2 subscriptionProvider;
    public final Q1.j_2 profileProvider;
    public final Q1.j_2 parentalProvider;
    public final Q1.j_2 languageProvider;
    public final Q1.j_2 networkProvider;
    public final Q1.j_2 storageProvider;
    public final Q1.j_2 notificationProvider;
    public final Q1.j_2 appConfigProvider;
    public final Provider userRepositoryProvider;
    public final Provider contentRepositoryProvider;
    public final Provider mediaRepositoryProvider;
    public final Provider channelRepositoryProvider;
    public final Provider apiRepositoryProvider;
    public final Provider sessionRepositoryProvider;
    public final Q1.j_2 epgProvider;
    public final Provider remoteConfigProvider;

    /**
     * Argument order must match the positions used in get(). Swapping two providers of the same
     * static type compiles but fails with a ClassCastException when get() runs.
     */
    public DetailsViewModelFactory(D7.c_2 applicationModule, Q1.j_2 userProvider,
                                   Q1.j_2 settingsProvider, Q1.j_2 deviceProvider, Q1.j_2 playerProvider,
                                   Q1.j_2 recommendationsUseCaseProvider, Q1.j_2 bookmarksProvider, Q1.j_2 historyProvider,
                                   Q1.j_2 analyticsProvider, Q1.j_2 downloadsProvider, Q1.j_2 subscriptionProvider,
                                   Q1.j_2 profileProvider, Q1.j_2 parentalProvider, Q1.j_2 languageProvider,
                                   Q1.j_2 networkProvider, Q1.j_2 storageProvider, Q1.j_2 notificationProvider,
                                   Q1.j_2 appConfigProvider, Provider userRepositoryProvider, Provider contentRepositoryProvider,
                                   Provider mediaRepositoryProvider, Provider channelRepositoryProvider, Provider apiRepositoryProvider,
                                   Provider sessionRepositoryProvider, Q1.j_2 epgProvider, Provider remoteConfigProvider) {
        this.applicationModule = applicationModule;
        this.userProvider = userProvider;
        this.settingsProvider = settingsProvider;
        this.deviceProvider = deviceProvider;
        this.playerProvider = playerProvider;
        this.recommendationsUseCaseProvider = recommendationsUseCaseProvider;
        this.bookmarksProvider = bookmarksProvider;
        this.historyProvider = historyProvider;
        this.analyticsProvider = analyticsProvider;
        this.downloadsProvider = downloadsProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.profileProvider = profileProvider;
        this.parentalProvider = parentalProvider;
        this.languageProvider = languageProvider;
        this.networkProvider = networkProvider;
        this.storageProvider = storageProvider;
        this.notificationProvider = notificationProvider;
        this.appConfigProvider = appConfigProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.mediaRepositoryProvider = mediaRepositoryProvider;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.apiRepositoryProvider = apiRepositoryProvider;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.epgProvider = epgProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public final Object get() {
        // The application module's value is cast to Application, so any other type throws here.
        Application application = (Application) this.applicationModule.b;
        // Values map by position, not by field name. For example, userProvider feeds
        // GetVodRecommendationsUseCase, settingsProvider GetPlaybillRecommendationsUseCase, and
        // deviceProvider FavoriteActionUseCase.
        Object vodRecommendations = this.userProvider.get();
        Object playbillRecommendations = this.settingsProvider.get();
        Object favoriteAction = this.deviceProvider.get();
        Object reminderAction = this.playerProvider.get();
        Object recommendations = this.recommendationsUseCaseProvider.get();
        Object checkIfReminder = this.bookmarksProvider.get();
        Object recordAction = this.historyProvider.get();
        Object checkIfRecord = this.analyticsProvider.get();
        Object recordsProducts = this.downloadsProvider.get();
        Object seasonEpisodes = this.subscriptionProvider.get();
        Object clearKey = this.profileProvider.get();
        Object playChannel = this.parentalProvider.get();
        Object devices = this.languageProvider.get();
        Object deleteDevice = this.networkProvider.get();
        Object storage = this.storageProvider.get();
        Object notification = this.notificationProvider.get();
        Object playableLargeDescription = this.appConfigProvider.get();
        // The repository providers follow. userRepositoryProvider feeds VideoRepository,
        // apiRepositoryProvider RepositoryState, sessionRepositoryProvider
        // SubscriptionRepositoryImpl, and remoteConfigProvider LocalizedResources.
        Object lockDefaults = this.userRepositoryProvider.get();
        Object contentRepository = this.contentRepositoryProvider.get();
        Object mediaRepository = this.mediaRepositoryProvider.get();
        Object channelRepository = this.channelRepositoryProvider.get();
        Object repositoryState = this.apiRepositoryProvider.get();
        Object subscriptionRepository = this.sessionRepositoryProvider.get();
        Object epg = this.epgProvider.get();
        Object localizedResources = this.remoteConfigProvider.get();
        // All casts happen here, so a provider bound to the wrong type fails only when the view
        // model is created, not when the graph is wired.
        return new DetailsViewModel(application, (data.repository.GetVodRecommendationsUseCase) vodRecommendations, (data.repository.GetPlaybillRecommendationsUseCase) playbillRecommendations, (data.repository.FavoriteActionUseCase) favoriteAction, (data.repository.ReminderActionUseCase) reminderAction, (RecommendationsUseCase) recommendations, (data.repository.CheckIfReminderUseCase) checkIfReminder, (data.repository.RecordActionUseCase) recordAction, (data.repository.CheckIfRecordUseCase) checkIfRecord, (data.repository.GetRecordsProductsUseCase) recordsProducts, (data.repository.GetSeasonEpisodesUseCase) seasonEpisodes, (data.repository.GetClearKeyUseCase) clearKey, (data.repository.PlayChannelToGetProductsUseCase) playChannel, (data.repository.GetDevicesUseCase) devices, (data.repository.DeleteDeviceUseCase) deleteDevice, (usecases.StorageUseCase) storage, (usecases.NotificationUseCase) notification, (data.repository.GetPlayableLargeDescriptionUseCase) playableLargeDescription, (VideoRepository) lockDefaults, (DetailsRepository) contentRepository, (MediaRepository) mediaRepository, (ChannelRepository) channelRepository, (RepositoryState) repositoryState, (SubscriptionRepositoryImpl) subscriptionRepository, (usecases.EpgUseCase) epg, (LocalizedResources) localizedResources);
    }
}

/*
 * Dagger factory that builds a DetailsViewModel. It keeps one Provider per constructor argument,
 * and on each get it pulls every dependency and passes them by position to the view model
 * constructor. The field names do not match the types their values are cast to; only position
 * counts. Each value is cast to the parameter type at its position, so a provider bound to the
 * wrong type fails with ClassCastException when get runs.
 */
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

public final class DetailsViewModelFactory implements Factory {
    /**
     * Supplies the Application, which is the first constructor argument.
     */
    public final dagger.internal.InstanceFactory applicationModule;
    /**
     * This provider and the next four, in order, feed GetVodRecommendationsUseCase,
     * GetPlaybillRecommendationsUseCase, FavoriteActionUseCase, ReminderActionUseCase and
     * RecommendationsUseCase.
     */
    public final Provider userProvider;
    public final Provider settingsProvider;
    public final Provider deviceProvider;
    public final Provider playerProvider;
    public final Provider recommendationsUseCaseProvider;
    /**
     * From here through analyticsProvider, the values become CheckIfReminderUseCase,
     * RecordActionUseCase and CheckIfRecordUseCase.
     */
    public final Provider bookmarksProvider;
    public final Provider historyProvider;
    public final Provider analyticsProvider;
    /**
     * downloadsProvider, subscriptionProvider, profileProvider and parentalProvider feed
     * GetRecordsProductsUseCase, GetSeasonEpisodesUseCase, GetClearKeyUseCase and
     * PlayChannelToGetProductsUseCase.
     */
    public final Provider downloadsProvider;
    public final Provider subscriptionProvider;
    public final Provider profileProvider;
    public final Provider parentalProvider;
    /**
     * languageProvider through appConfigProvider supply GetDevicesUseCase, DeleteDeviceUseCase,
     * RateUseCase, PlayChannelForIconUseCase and GetPlayableLargeDescriptionUseCase, in that
     * order.
     */
    public final Provider languageProvider;
    public final Provider networkProvider;
    public final Provider storageProvider;
    public final Provider notificationProvider;
    public final Provider appConfigProvider;
    public final Provider userRepositoryProvider;
    /**
     * contentRepositoryProvider, mediaRepositoryProvider and channelRepositoryProvider supply
     * ChannelRepository, PlaybillListRepository and ErrorRepository respectively.
     */
    public final Provider contentRepositoryProvider;
    public final Provider mediaRepositoryProvider;
    public final Provider channelRepositoryProvider;
    public final Provider apiRepositoryProvider;
    public final Provider sessionRepositoryProvider;
    /**
     * epgProvider supplies SeriesReminderUseCase.
     */
    public final Provider epgProvider;
    public final Provider remoteConfigProvider;

    /**
     * Only stores the providers and queries none of them, so no dependency has to be ready at
     * construction; the argument order must match the order in which get reads the fields.
     */
    public DetailsViewModelFactory(dagger.internal.InstanceFactory applicationModule, Provider userProvider,
                                   Provider settingsProvider, Provider deviceProvider, Provider playerProvider,
                                   Provider recommendationsUseCaseProvider, Provider bookmarksProvider, Provider historyProvider,
                                   Provider analyticsProvider, Provider downloadsProvider, Provider subscriptionProvider,
                                   Provider profileProvider, Provider parentalProvider, Provider languageProvider,
                                   Provider networkProvider, Provider storageProvider, Provider notificationProvider,
                                   Provider appConfigProvider, Provider userRepositoryProvider, Provider contentRepositoryProvider,
                                   Provider mediaRepositoryProvider, Provider channelRepositoryProvider, Provider apiRepositoryProvider,
                                   Provider sessionRepositoryProvider, Provider epgProvider, Provider remoteConfigProvider) {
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
        // Every provider is queried on each call, so each get builds a new DetailsViewModel;
        // whether the dependencies are shared between calls depends on how each provider is bound.
        Application application = (Application) this.applicationModule.get();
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
        // The value from apiRepositoryProvider is cast to DownloadsRepository in the constructor
        // call below.
        Object repositoryState = this.apiRepositoryProvider.get();
        Object subscriptionRepository = this.sessionRepositoryProvider.get();
        Object epg = this.epgProvider.get();
        Object localizedResources = this.remoteConfigProvider.get();
        // Each cast names the parameter type at its position, so reordering the arguments or the
        // provider reads means keeping both in step.
        return new DetailsViewModel(application, (data.repository.GetVodRecommendationsUseCase) vodRecommendations, (data.repository.GetPlaybillRecommendationsUseCase) playbillRecommendations, (data.repository.FavoriteActionUseCase) favoriteAction, (data.repository.ReminderActionUseCase) reminderAction, (RecommendationsUseCase) recommendations, (data.repository.CheckIfReminderUseCase) checkIfReminder, (data.repository.RecordActionUseCase) recordAction, (data.repository.CheckIfRecordUseCase) checkIfRecord, (data.repository.GetRecordsProductsUseCase) recordsProducts, (data.repository.GetSeasonEpisodesUseCase) seasonEpisodes, (data.repository.GetClearKeyUseCase) clearKey, (data.repository.PlayChannelToGetProductsUseCase) playChannel, (data.repository.GetDevicesUseCase) devices, (data.repository.DeleteDeviceUseCase) deleteDevice, (usecase.RateUseCase) storage, (usecase.PlayChannelForIconUseCase) notification, (data.repository.GetPlayableLargeDescriptionUseCase) playableLargeDescription, (VideoRepository) lockDefaults, (ChannelRepository) contentRepository, (com.lorlerex.common.repositories.PlaybillListRepository) mediaRepository, (com.lorlerex.common.repositories.ErrorRepository) channelRepository, (com.lorlerex.common.repositories.DownloadsRepository) repositoryState, (SubscriptionRepositoryImpl) subscriptionRepository, (usecase.SeriesReminderUseCase) epg, (LocalizedResources) localizedResources);
    }
}

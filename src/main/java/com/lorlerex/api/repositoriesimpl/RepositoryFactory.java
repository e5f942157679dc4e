/*
 * Supplies one of several objects through Dagger's Factory contract, selected by the classId its
 * constructor sets. 0 builds MyAccountRepositoryImpl, 1 builds DownloadsViewModel and 2 builds
 * LiveViewModel, while 11 to 15 build one of five repositories that take at most two inputs. Each
 * constructor stores its providers where its branch of get() reads and casts them, so a provider
 * of the wrong kind fails with ClassCastException only when get() runs. Every get() call reads the
 * providers again and returns a new object.
 */
package com.lorlerex.api.repositoriesimpl;

import dagger.internal.InstanceFactory;
import android.app.Application;

import com.lorlerex.common.data.CytaApi;
import com.lorlerex.common.repositories.VideoRepository;
import com.lorlerex.downloads.view.DownloadsViewModel;
import com.lorlerex.live.view.LiveViewModel;

import com.lorlerex.common.repositories.DownloadsRepository;
import usecases.FetchChannelsGroupedUseCase;
import usecases.FetchLiveTVAdvertisementUseCase;
import usecases.GetChannelsProgramUseCase;
import usecases.LiveProgramForChannelUseCase;
import usecases.AllChannelsUseCase;
import app.di.providers.SwitchingProvider;
import app.provider.AppDependencyProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * One class backs three providers, chosen by classId. 0 builds MyAccountRepositoryImpl, 1 builds
 * DownloadsViewModel, and any other value builds LiveTvViewModel. Field names are positional; the
 * casts in get() define what each one holds.
 */
public final class RepositoryFactory implements Factory {
    /**
     * Any value not handled explicitly, meaning anything other than 0, 1 and 11 to 15, falls into
     * the LiveViewModel branch.
     */
    public final int classId;
    public final Provider contextHolder;
    public final Provider apiProvider;
    public final Provider secondProvider;
    public final Provider fifthProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;

    /**
     * classId 0. The arguments after the application map to api, favorites, bookmarks, recommendations
     * and channels in get(). apiProvider is assigned last here but read first.
     */
    public RepositoryFactory(InstanceFactory applicationHolder, Provider dependencyProvider, Provider dependencyProvider2, Provider dependencyProvider3, Provider dependencyProvider4, Provider dependencyProvider5) {
        // The application holder goes into contextHolder because case 0 casts that field to
        // InstanceFactory before reading the Application.
        this.classId = 0;
        this.contextHolder = applicationHolder;
        this.secondProvider = dependencyProvider2;
        this.thirdProvider = dependencyProvider3;
        this.fourthProvider = dependencyProvider4;
        this.fifthProvider = dependencyProvider5;
        this.apiProvider = dependencyProvider;
    }

    /**
     * Builds classId 2. The five SwitchingProvider arguments supply, in order,
     * FetchChannelsGroupedUseCase, AllChannelsUseCase, LiveProgramForChannelUseCase,
     * GetChannelsProgramUseCase and FetchLiveTVAdvertisementUseCase, and the last argument
     * supplies the VideoRepository.
     */
    public RepositoryFactory(SwitchingProvider switchingProvider, SwitchingProvider switchingProvider2, SwitchingProvider switchingProvider3, SwitchingProvider switchingProvider4, SwitchingProvider switchingProvider5, Provider dependencyProvider) {
        this.classId = 2;
        this.contextHolder = switchingProvider;
        this.secondProvider = switchingProvider2;
        this.thirdProvider = switchingProvider3;
        this.fourthProvider = switchingProvider4;
        this.fifthProvider = switchingProvider5;
        this.apiProvider = dependencyProvider;
    }

    /**
     * Builds classId 1. The three AppDependencyProvider arguments each yield a
     * DownloadsRepository, the fifth argument gives the VideoRepository and the sixth the
     * DownloadsRepositoryImpl, in DownloadsViewModel's argument order.
     */
    public RepositoryFactory(InstanceFactory applicationHolder, AppDependencyProvider appDependencyProvider, AppDependencyProvider appDependencyProvider2, AppDependencyProvider appDependencyProvider3, Provider dependencyProvider, Provider dependencyProvider2) {
        this.classId = 1;
        this.contextHolder = applicationHolder;
        this.thirdProvider = appDependencyProvider;
        this.fourthProvider = appDependencyProvider2;
        this.fifthProvider = appDependencyProvider3;
        this.apiProvider = dependencyProvider;
        this.secondProvider = dependencyProvider2;
    }

    /**
     * A repository of two inputs (classId 10 + kind): 1 DeeplinkRepositoryImpl(-, channels),
     * 2 KidsRepositoryImpl(api, authenticate),
     * 3 PlayerDetailsRepositoryImpl(api, playbills), 4 SubscriptionRepositoryImpl(api, errors),
     * 5 TvGuideRepositoryImpl(api, channels).
     */
    public RepositoryFactory(Provider dependencyProvider, Provider dependencyProvider2, int kind) {
        // kind must be 1 to 5; for example, kind 3 gives classId 13 and a
        // PlayerDetailsRepositoryImpl. Any other kind reaches the default branch, which reads
        // contextHolder, null here, and throws NullPointerException.
        this.classId = 10 + kind;
        // Final fields must each be assigned once, so the slots that branches 11 to 15 never read
        // are set to null.
        this.contextHolder = null;
        this.apiProvider = dependencyProvider;
        this.secondProvider = dependencyProvider2;
        this.thirdProvider = null;
        this.fourthProvider = null;
        this.fifthProvider = null;
    }

    @Override // Factory
    public final Object get() {
        switch (this.classId) {
            // Only secondProvider is read, because DeeplinkRepositoryImpl takes just a
            // ChannelRepository.
            case 11: return new DeeplinkRepositoryImpl((com.lorlerex.common.repositories.ChannelRepository) this.secondProvider.get());
            case 12: return new KidsRepositoryImpl((CytaApi) this.apiProvider.get(), (com.lorlerex.common.repositories.AuthenticateRepository) this.secondProvider.get());
            case 13: return new PlayerDetailsRepositoryImpl((CytaApi) this.apiProvider.get(), (com.lorlerex.common.repositories.PlaybillListRepository) this.secondProvider.get());
            case 14: return new SubscriptionRepositoryImpl((CytaApi) this.apiProvider.get(), (com.lorlerex.common.repositories.ErrorRepository) this.secondProvider.get());
            case 15: return new TvGuideRepositoryImpl((CytaApi) this.apiProvider.get(), (com.lorlerex.common.repositories.ChannelRepository) this.secondProvider.get());
            case 0: {
                // Reads the Application first, then the other dependencies in
                // MyAccountRepositoryImpl's argument order.
                Application application = (Application) ((InstanceFactory) this.contextHolder).get();
                CytaApi cytaApi = (CytaApi) this.apiProvider.get();
                FavoritesRepositoryImpl favoritesRepositoryImpl = (FavoritesRepositoryImpl) this.secondProvider.get();
                BookmarksRepositoryImpl bookmarksRepositoryImpl = (BookmarksRepositoryImpl) this.thirdProvider.get();
                com.lorlerex.common.repositories.RecommendationsRepository recommendationsRepository = (com.lorlerex.common.repositories.RecommendationsRepository) this.fourthProvider.get();
                com.lorlerex.common.repositories.ChannelRepository channelRepository = (com.lorlerex.common.repositories.ChannelRepository) this.fifthProvider.get();
                return new MyAccountRepositoryImpl(application, cytaApi, favoritesRepositoryImpl, bookmarksRepositoryImpl, recommendationsRepository, channelRepository);
            }
            case 1: {
                Application application = (Application) ((InstanceFactory) this.contextHolder).get();
                // These fields must hold AppDependencyProvider instances that yield
                // DownloadsRepository values; any other type throws ClassCastException here.
                DownloadsRepository getDownloadsUseCase = (DownloadsRepository) ((AppDependencyProvider) this.thirdProvider).get();
                DownloadsRepository deleteDownloadUseCase = (DownloadsRepository) ((AppDependencyProvider) this.fourthProvider).get();
                DownloadsRepository getDownloads = (DownloadsRepository) ((AppDependencyProvider) this.fifthProvider).get();
                VideoRepository videoRepository = (VideoRepository) this.apiProvider.get();
                DownloadsRepositoryImpl downloadsRepository = (DownloadsRepositoryImpl) this.secondProvider.get();
                return new DownloadsViewModel(application, getDownloadsUseCase, deleteDownloadUseCase, getDownloads, videoRepository, downloadsRepository);
            }
            default: {
                // All five use-case fields must hold SwitchingProvider instances, which only the
                // classId 2 constructor guarantees through its parameter types.
                FetchChannelsGroupedUseCase fetchChannelsGroupedUseCase = (FetchChannelsGroupedUseCase) ((SwitchingProvider) this.contextHolder).get();
                AllChannelsUseCase allChannelsUseCase = (AllChannelsUseCase) ((SwitchingProvider) this.secondProvider).get();
                LiveProgramForChannelUseCase liveProgramForChannelUseCase = (LiveProgramForChannelUseCase) ((SwitchingProvider) this.thirdProvider).get();
                GetChannelsProgramUseCase getChannelsProgramUseCase = (GetChannelsProgramUseCase) ((SwitchingProvider) this.fourthProvider).get();
                FetchLiveTVAdvertisementUseCase fetchLiveTVAdvertisementUseCase = (FetchLiveTVAdvertisementUseCase) ((SwitchingProvider) this.fifthProvider).get();
                // In this branch, apiProvider holds the VideoRepository, not an API client.
                VideoRepository videoRepository = (VideoRepository) this.apiProvider.get();
                return new LiveViewModel(fetchChannelsGroupedUseCase, allChannelsUseCase, liveProgramForChannelUseCase, getChannelsProgramUseCase, fetchLiveTVAdvertisementUseCase, videoRepository);
            }
        }
    }
}

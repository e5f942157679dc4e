/*
 * Supplies one of two objects through Dagger's Factory contract, chosen by the classId fixed in
 * the constructor. Mode 0 builds a HeartbeatController from an API client, six repositories and a
 * play-bill DAO. Mode 1 builds an AuthenticateRepositoryImpl from the Application, the API client,
 * an EpgUrlInterceptor, a CsrfTokenInterceptor, a HeartbeatController, an IP-blocking repository
 * and a session repository. Each get() call asks the needed providers for their instances and
 * constructs a new object from them. Both modes reuse the same fields, so the field names do not
 * say what they hold; the casts in get() do.
 */
package com.lorlerex.api.heartbeat;

import dagger.internal.InstanceFactory;

import android.app.Application;

import com.lorlerex.api.repositoriesimpl.AuthenticateRepositoryImpl;
import com.lorlerex.api.repositoriesimpl.BookmarksRepositoryImpl;
import com.lorlerex.api.repositoriesimpl.FavoritesRepositoryImpl;
import com.lorlerex.api.repositoriesimpl.IpBlockingRepositoryImpl;
import com.lorlerex.common.data.CytaApi;
import com.lorlerex.common.data.dao.PlayBillDaoImpl;
import com.lorlerex.common.data.utils.CsrfTokenInterceptor;
import com.lorlerex.common.data.utils.EpgUrlInterceptor;
import com.lorlerex.common.repositories.ChannelRepository;
import com.lorlerex.common.repositories.PlaybillListRepository;
import com.lorlerex.common.repositories.RecordingsRepository;
import com.lorlerex.common.repositories.RemindersRepository;
import com.lorlerex.common.repositories.SessionRepository;

import app.di.providers.SwitchingProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HeartbeatControllerFactory implements Factory {
    /**
     * Either 0 or 1, set only by the constructor used. Any value other than 0 takes the
     * AuthenticateRepositoryImpl branch.
     */
    public final int classId;
    public final Provider apiProvider;
    public final Provider contextHolder;
    public final Provider controllerProvider;
    public final Provider daoProvider;
    public final Provider dbProvider;
    public final Provider repositoryProvider;
    public final Provider toolsProvider;
    public final Provider utilsProvider;

    /**
     * classId 0. The argument order must match the casts in get(): api, channels, play bills,
     * bookmarks, favorites, reminders, recordings, play-bill DAO.
     */
    public HeartbeatControllerFactory(Provider dependencyProvider, Provider dependencyProvider2, Provider dependencyProvider3, Provider dependencyProvider4, Provider dependencyProvider5, Provider dependencyProvider6, Provider dependencyProvider7, Provider provider2) {
        // The stored fields line up with the casts in case 0 of get(). For example, the seventh
        // argument lands in contextHolder and is read back as the RecordingsRepository.
        this.classId = 0;
        this.apiProvider = dependencyProvider;
        this.repositoryProvider = dependencyProvider2;
        this.utilsProvider = dependencyProvider3;
        this.controllerProvider = dependencyProvider4;
        this.daoProvider = dependencyProvider5;
        this.toolsProvider = dependencyProvider6;
        this.contextHolder = dependencyProvider7;
        this.dbProvider = provider2;
    }

    /**
     * Builds mode 1. The application must come from an InstanceFactory and the IP-blocking
     * repository from a SwitchingProvider, because get() casts those two fields to exactly these
     * types. In that branch, repositoryProvider gives the EpgUrlInterceptor, utilsProvider the
     * CsrfTokenInterceptor, controllerProvider the HeartbeatController and daoProvider the
     * SessionRepository.
     */
    public HeartbeatControllerFactory(InstanceFactory applicationHolder, Provider dependencyProvider, Provider dependencyProvider2, Provider dependencyProvider3, Provider dependencyProvider4, SwitchingProvider switchingProvider, Provider dependencyProvider5, Provider dependencyProvider6) {
        this.classId = 1;
        this.contextHolder = applicationHolder;
        this.apiProvider = dependencyProvider;
        this.repositoryProvider = dependencyProvider2;
        this.utilsProvider = dependencyProvider3;
        this.controllerProvider = dependencyProvider4;
        this.dbProvider = switchingProvider;
        this.daoProvider = dependencyProvider5;
        this.toolsProvider = dependencyProvider6;
    }

    /**
     * Each call fetches the dependencies in the argument order of the class being built and
     * returns a new instance; nothing is cached here.
     */
    @Override // Factory
    public final Object get() {
        switch (this.classId) {
            case 0: {
                CytaApi cytaApi = (CytaApi) this.apiProvider.get();
                ChannelRepository channelRepository = (ChannelRepository) this.repositoryProvider.get();
                PlaybillListRepository playbillListRepository = (PlaybillListRepository) this.utilsProvider.get();
                BookmarksRepositoryImpl bookmarksRepositoryImpl = (BookmarksRepositoryImpl) this.controllerProvider.get();
                FavoritesRepositoryImpl favoritesRepositoryImpl = (FavoritesRepositoryImpl) this.daoProvider.get();
                RemindersRepository remindersRepository = (RemindersRepository) this.toolsProvider.get();
                RecordingsRepository recordingsRepository = (RecordingsRepository) this.contextHolder.get();
                PlayBillDaoImpl playBillDaoImpl = (PlayBillDaoImpl) this.dbProvider.get();
                return new HeartbeatController(cytaApi, channelRepository, playbillListRepository, bookmarksRepositoryImpl, favoritesRepositoryImpl, remindersRepository, recordingsRepository, playBillDaoImpl);
            }
            default: {
                // The double cast relies on the second constructor having stored an
                // InstanceFactory here. Under the first constructor, this field holds the
                // recordings provider instead.
                Application application = (Application) ((InstanceFactory) this.contextHolder).get();
                CytaApi cytaApi = (CytaApi) this.apiProvider.get();
                EpgUrlInterceptor epgUrlInterceptor = (EpgUrlInterceptor) this.repositoryProvider.get();
                CsrfTokenInterceptor csrfTokenInterceptor = (CsrfTokenInterceptor) this.utilsProvider.get();
                HeartbeatController heartbeatController = (HeartbeatController) this.controllerProvider.get();
                IpBlockingRepositoryImpl ipBlockingRepositoryImpl = (IpBlockingRepositoryImpl) ((SwitchingProvider) this.dbProvider).get();
                SessionRepository sessionRepository = (SessionRepository) this.daoProvider.get();
                return new AuthenticateRepositoryImpl(application, cytaApi, epgUrlInterceptor, csrfTokenInterceptor, heartbeatController, ipBlockingRepositoryImpl, sessionRepository);
            }
        }
    }
}

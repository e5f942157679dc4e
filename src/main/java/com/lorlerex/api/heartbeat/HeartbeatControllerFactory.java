package com.lorlerex.api.heartbeat;

import D7.b_2;
import D7.c_2;
import D7.d_2;

import android.app.Application;

import com.landevan.locpush.LocpushPlatformTools;
import com.lorlerex.api.repositoriesimpl.AuthenticateRepositoryImpl;
import com.lorlerex.api.repositoriesimpl.BookmarksRepositoryImpl;
import com.lorlerex.api.repositoriesimpl.FavoritesRepositoryImpl;
import com.lorlerex.api.repositoriesimpl.IpBlockingRepositoryImpl;
import com.lorlerex.common.data.CytaApi;
import com.lorlerex.common.data.dao.PlayBillDaoImpl;
import com.lorlerex.common.data.utils.CsrfTokenInterceptor;
import com.lorlerex.common.data.utils.EpgUrlInterceptor;
import com.lorlerex.common.repositories.DeviceRepository;
import com.lorlerex.common.repositories.ProfilesRepository;
import com.lorlerex.common.repositories.SessionRepository;
import com.lorlerex.common.repositories.UserDataRepository;

import app.di.providers.SwitchingProvider;

/**
 * One class backs two factories, chosen by classId. 0 builds a HeartbeatController and 1 builds an
 * AuthenticateRepositoryImpl. Field names do not describe their contents: each constructor fills
 * them with different dependencies, and the casts in get() decide what each one holds.
 */
public final class HeartbeatControllerFactory implements b_2 {
    public final int classId;
    public final D8.a_2 apiProvider;
    public final D8.a_2 contextHolder;
    public final D8.a_2 controllerProvider;
    public final D8.a_2 daoProvider;
    public final d_2 dbProvider;
    public final D8.a_2 repositoryProvider;
    public final D8.a_2 toolsProvider;
    public final D8.a_2 utilsProvider;

    /**
     * classId 0. The argument order must match the casts in get(): api, session, device,
     * bookmarks, favorites, user data, profile, play-bill DAO.
     */
    public HeartbeatControllerFactory(D8.a_2 dependencyProvider, D8.a_2 dependencyProvider2, D8.a_2 dependencyProvider3, D8.a_2 dependencyProvider4, D8.a_2 dependencyProvider5, D8.a_2 dependencyProvider6, D8.a_2 dependencyProvider7, d_2 provider2) {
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
     * classId 1. The application holder goes into contextHolder and the SwitchingProvider into
     * dbProvider. get() casts them back to exactly those types, so passing anything else fails
     * with ClassCastException on the first get().
     */
    public HeartbeatControllerFactory(c_2 applicationHolder, D8.a_2 dependencyProvider, D8.a_2 dependencyProvider2, D8.a_2 dependencyProvider3, D8.a_2 dependencyProvider4, SwitchingProvider switchingProvider, D8.a_2 dependencyProvider5, D8.a_2 dependencyProvider6) {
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

    @Override // D7.b_2
    public final Object get() {
        switch (this.classId) {
            case 0: {
                // No instance is kept. Every call constructs a new controller from fresh provider
                // lookups.
                CytaApi cytaApi = (CytaApi) this.apiProvider.get();
                SessionRepository sessionRepository = (SessionRepository) this.repositoryProvider.get();
                DeviceRepository deviceRepository = (DeviceRepository) this.utilsProvider.get();
                BookmarksRepositoryImpl bookmarksRepositoryImpl = (BookmarksRepositoryImpl) this.controllerProvider.get();
                FavoritesRepositoryImpl favoritesRepositoryImpl = (FavoritesRepositoryImpl) this.daoProvider.get();
                UserDataRepository userDataRepository = (UserDataRepository) this.toolsProvider.get();
                ProfilesRepository profileRepository = (ProfilesRepository) this.contextHolder.get();
                PlayBillDaoImpl playBillDaoImpl = (PlayBillDaoImpl) this.dbProvider.get();
                return new HeartbeatController(cytaApi, sessionRepository, deviceRepository, bookmarksRepositoryImpl, favoritesRepositoryImpl, userDataRepository, profileRepository, playBillDaoImpl);
            }
            default: {
                // The Application is read directly from the holder's field rather than through
                // get().
                Application application = (Application) ((c_2) this.contextHolder).b;
                CytaApi cytaApi2 = (CytaApi) this.apiProvider.get();
                EpgUrlInterceptor epgUrlInterceptor = (EpgUrlInterceptor) this.repositoryProvider.get();
                CsrfTokenInterceptor csrfTokenInterceptor = (CsrfTokenInterceptor) this.utilsProvider.get();
                // The authentication repository depends on a HeartbeatController supplied by its
                // own provider.
                HeartbeatController heartbeatController = (HeartbeatController) this.controllerProvider.get();
                IpBlockingRepositoryImpl ipBlockingRepositoryImpl = (IpBlockingRepositoryImpl) ((SwitchingProvider) this.dbProvider).get();
                SessionRepository sessionRepository2 = (SessionRepository) this.daoProvider.get();
                LocpushPlatformTools locpushPlatformTools = (LocpushPlatformTools) this.toolsProvider.get();
                return new AuthenticateRepositoryImpl(application, cytaApi2, epgUrlInterceptor, csrfTokenInterceptor, heartbeatController, ipBlockingRepositoryImpl, sessionRepository2, locpushPlatformTools);
            }
        }
    }
}

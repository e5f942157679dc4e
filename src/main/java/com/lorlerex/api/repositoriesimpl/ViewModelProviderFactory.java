/*
 * Builds one of four objects for Dagger's Factory contract, chosen by classId: 0 gives a
 * SearchRepositoryImpl, 1 a HomeViewModel, 2 a KidsViewModel, and any other value a
 * MyAccountViewModel. Two constructors fix classId at 0 or 1 and place their arguments where those
 * branches read them. The third takes classId from the caller and stores its arguments in plain
 * positional order. Each get() call reads the providers in the built class's argument order and
 * returns a new instance, and a provider of the wrong kind surfaces as ClassCastException only
 * then.
 */
package com.lorlerex.api.repositoriesimpl;

import dagger.internal.InstanceFactory;
import android.app.Application;

import app.crash.LocalizedResources;

import com.lorlerex.common.data.CytaApi;
import com.lorlerex.common.repositories.AuthenticateRepository;
import com.lorlerex.common.repositories.DetailsRepository;
import com.lorlerex.common.repositories.ProfilesRepository;
import com.lorlerex.common.repositories.VideoRepository;
import com.lorlerex.common.repositories.RecommendationsRepository;
import com.lorlerex.common.repositories.ChannelRepository;
import com.lorlerex.home.view.HomeViewModel;
import com.lorlerex.kids.presentation.KidsViewModel;
import com.torbevia.myaccount.presentation.MyAccountViewModel;

import repositories2.RepositoryHolder;
import repositories2.RepositoryWrapper;
import app.injection2.UseCaseDependencyProvider;
import usecases.CreateKidProfileUseCase;
import usecases.EditKidProfileUseCase;
import usecases.GetKidsProfilesUseCase;
import usecases.LoginProfileUseCase;
import app.di.providers.SwitchingProvider;
import myaccount.AccountDetailsUseCase;
import myaccount.AccountInfoUseCase;
import myaccount.AccountSettingsUseCase;
import repositories.PrimaryRepositoryHolder;
import app.provider.AppDependencyProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelProviderFactory implements Factory {
    public final int classId;
    public final Provider contextHolder;
    public final Provider firstProvider;
    public final Provider stateProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    /**
     * Arguments go into firstProvider, secondProvider, thirdProvider, contextHolder and
     * stateProvider, in that order. For classId 2, for example, they must supply the login,
     * create-kid, edit-kid and get-kids use cases, then the ProfilesRepository.
     */
    public ViewModelProviderFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider dependencyProvider, int classId) {
        this.classId = classId;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.contextHolder = provider4;
        this.stateProvider = dependencyProvider;
    }

    /**
     * classId 1: the two UseCaseDependencyProvider arguments yield the home RepositoryHolder and
     * RepositoryWrapper, the third gives the HomeRepositoryImpl, the fourth the VideoRepository
     * and the fifth the DetailsRepository.
     */
    public ViewModelProviderFactory(UseCaseDependencyProvider useCaseDependencyProvider, UseCaseDependencyProvider useCaseDependencyProvider2, Provider provider2, Provider dependencyProvider, Provider dependencyProvider2) {
        this.classId = 1;
        this.secondProvider = useCaseDependencyProvider;
        this.thirdProvider = useCaseDependencyProvider2;
        this.contextHolder = provider2;
        this.stateProvider = dependencyProvider;
        this.firstProvider = dependencyProvider2;
    }

    /**
     * classId 0: the arguments are the API client, recommendations, Application holder, channels
     * and localized resources. They are stored out of field order so that case 0 reads them back
     * in SearchRepositoryImpl's argument order.
     */
    public ViewModelProviderFactory(Provider dependencyProvider, Provider dependencyProvider2, InstanceFactory applicationHolder, Provider dependencyProvider3, Provider dependencyProvider4) {
        this.classId = 0;
        this.stateProvider = dependencyProvider;
        this.firstProvider = dependencyProvider2;
        this.contextHolder = applicationHolder;
        this.secondProvider = dependencyProvider3;
        this.thirdProvider = dependencyProvider4;
    }

    @Override // Factory
    public final Object get() {
        switch (this.classId) {
            case 0: {
                // In this branch, stateProvider holds the API client, and contextHolder holds the
                // Application and must be an InstanceFactory.
                CytaApi cytaApi = (CytaApi) this.stateProvider.get();
                RecommendationsRepository recommendationsRepository = (RecommendationsRepository) this.firstProvider.get();
                Application application = (Application) ((InstanceFactory) this.contextHolder).get();
                ChannelRepository channelsRepo = (ChannelRepository) this.secondProvider.get();
                LocalizedResources localizedResources = (LocalizedResources) this.thirdProvider.get();
                return new SearchRepositoryImpl(cytaApi, recommendationsRepository, application, channelsRepo, localizedResources);
            }
            case 1: {
                // Both home holders come from UseCaseDependencyProvider instances, which the
                // classId 1 constructor enforces through its parameter types.
                RepositoryHolder homeRepositoryHolder = (RepositoryHolder) ((UseCaseDependencyProvider) this.secondProvider).get();
                RepositoryWrapper homeRepositoryWrapper = (RepositoryWrapper) ((UseCaseDependencyProvider) this.thirdProvider).get();
                // In this case contextHolder supplies a HomeRepositoryImpl, not a context.
                HomeRepositoryImpl homeRepository = (HomeRepositoryImpl) this.contextHolder.get();
                VideoRepository videoRepository = (VideoRepository) this.stateProvider.get();
                DetailsRepository detailsRepository = (DetailsRepository) this.firstProvider.get();
                return new HomeViewModel(homeRepositoryHolder, homeRepositoryWrapper, homeRepository, videoRepository, detailsRepository);
            }
            case 2: {
                // firstProvider must be an AppDependencyProvider here, while secondProvider,
                // thirdProvider and contextHolder must be UseCaseDependencyProvider instances.
                LoginProfileUseCase loginProfileUseCase = (LoginProfileUseCase) ((AppDependencyProvider) this.firstProvider).get();
                CreateKidProfileUseCase createKidProfileUseCase = (CreateKidProfileUseCase) ((UseCaseDependencyProvider) this.secondProvider).get();
                EditKidProfileUseCase editKidProfileUseCase = (EditKidProfileUseCase) ((UseCaseDependencyProvider) this.thirdProvider).get();
                GetKidsProfilesUseCase getKidsProfilesUseCase = (GetKidsProfilesUseCase) ((UseCaseDependencyProvider) this.contextHolder).get();
                ProfilesRepository profilesRepository = (ProfilesRepository) this.stateProvider.get();
                return new KidsViewModel(loginProfileUseCase, createKidProfileUseCase, editKidProfileUseCase, getKidsProfilesUseCase, profilesRepository);
            }
            // Reached for classId 3 or any id other than 0 to 2. The three account use cases need
            // SwitchingProvider instances, and the PrimaryRepositoryHolder needs a
            // UseCaseDependencyProvider.
            default: {
                AccountInfoUseCase accountInfoUseCase = (AccountInfoUseCase) ((SwitchingProvider) this.firstProvider).get();
                AccountDetailsUseCase accountDetailsUseCase = (AccountDetailsUseCase) ((SwitchingProvider) this.secondProvider).get();
                AccountSettingsUseCase accountSettingsUseCase = (AccountSettingsUseCase) ((SwitchingProvider) this.thirdProvider).get();
                PrimaryRepositoryHolder primaryRepositoryHolder = (PrimaryRepositoryHolder) ((UseCaseDependencyProvider) this.contextHolder).get();
                // Here stateProvider carries the AuthenticateRepository, so its name does not
                // describe what it holds.
                AuthenticateRepository authenticateRepository = (AuthenticateRepository) this.stateProvider.get();
                return new MyAccountViewModel(accountInfoUseCase, accountDetailsUseCase, accountSettingsUseCase, primaryRepositoryHolder, authenticateRepository);
            }
        }
    }
}

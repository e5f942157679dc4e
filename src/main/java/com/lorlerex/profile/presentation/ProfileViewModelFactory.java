/*
 * Gives a Dagger Factory that creates a ProfilesViewModel. It keeps twenty providers and resolves
 * each one on every get() call.
 */
package com.lorlerex.profile.presentation;

import com.lorlerex.api.repositoriesimpl.BookmarksRepositoryImpl;
import com.lorlerex.api.repositoriesimpl.FavoritesRepositoryImpl;
import com.lorlerex.common.repositories.ErrorRepository;
import com.lorlerex.torbevia.domain.usecase.GetMenuUseCase;

import app.di.providers2.ApiRepositoryHolder;
import app.di.providers2.ApiRepositoryProvider;
import app.di.providers2.CommonRepositoryConsumer;
import app.di.providers2.CommonRepositoryHolder;
import app.di.providers2.CommonRepositoryProvider;
import app.di.providers2.CommonRepositoryWrapper;
import dagger.internal.Factory;
import javax.inject.Provider;
import usecases.ChangeProfilePasswordUseCase;
import usecases.ChangeProfilePinUseCase;
import usecases.CreateOrDeleteActionUseCase;
import usecases.CreateProfileUseCase;
import usecases.DeleteProfileUseCase;
import usecases.GetChannelsDataUseCase;
import usecases.LoginProfileUseCase;
import usecases.ModifyProfileUseCase;
import usecases.ProfilesUseCase;
import usecases.QueryCreditBalanceUseCase;

// Builds a ProfilesViewModel from its injected dependencies: one provider a constructor
// parameter, in the constructor's order (AppComponent passes them so).
public final class ProfileViewModelFactory implements Factory {
   /**
    * Position i holds the i-th constructor argument, and get() reads the same positions.
    */
   public final Provider[] providers;

   public ProfileViewModelFactory(Provider profiles, Provider modifyProfile, Provider channelsData,
         Provider createOrDeleteAction, Provider deleteProfile, Provider createProfile, Provider loginProfile,
         Provider changePassword, Provider changePin, Provider creditBalance, Provider checkPassword,
         Provider errorRepository, Provider bookmarks, Provider favorites, Provider editOptions,
         Provider fetchDevices, Provider deleteDevice, Provider logout, Provider getMenu, Provider watchingHistory) {
      // The array order must match the casts in get(). Swapping two entries passes the wrong
      // dependency or throws ClassCastException.
      this.providers = new Provider[] {profiles, modifyProfile, channelsData, createOrDeleteAction, deleteProfile,
            createProfile, loginProfile, changePassword, changePin, creditBalance, checkPassword, errorRepository,
            bookmarks, favorites, editOptions, fetchDevices, deleteDevice, logout, getMenu, watchingHistory};
   }

   @Override
   public final Object get() {
      Provider[] p = this.providers;
      // Each call asks every provider again and builds a new ViewModel. Whether a dependency is
      // shared across calls depends on each provider's own scoping. Each result is cast to the
      // type the ViewModel constructor expects at that position, and position 10 (checkPassword)
      // must supply a CommonRepositoryHolder.
      return new ProfilesViewModel((ProfilesUseCase) p[0].get(), (ModifyProfileUseCase) p[1].get(),
            (GetChannelsDataUseCase) p[2].get(), (CreateOrDeleteActionUseCase) p[3].get(),
            (DeleteProfileUseCase) p[4].get(), (CreateProfileUseCase) p[5].get(), (LoginProfileUseCase) p[6].get(),
            (ChangeProfilePasswordUseCase) p[7].get(), (ChangeProfilePinUseCase) p[8].get(),
            (QueryCreditBalanceUseCase) p[9].get(), (CommonRepositoryHolder) p[10].get(),
            (ErrorRepository) p[11].get(), (BookmarksRepositoryImpl) p[12].get(), (FavoritesRepositoryImpl) p[13].get(),
            (CommonRepositoryConsumer) p[14].get(), (ApiRepositoryProvider) p[15].get(),
            (ApiRepositoryHolder) p[16].get(), (CommonRepositoryWrapper) p[17].get(), (GetMenuUseCase) p[18].get(),
            (CommonRepositoryProvider) p[19].get());
   }
}

/*
 * Builds objects on demand for a dependency-injection graph: each ProviderFactory pairs one
 * upstream provider with an index, and get() pulls one repository from that provider, casts it to
 * the type its branch expects and wraps it in a newly constructed object. The factory keeps no
 * state beyond its two fields, so whether the repository is shared or rebuilt is decided entirely
 * by source. Several branches expect the same repository type, so one source can back many
 * factories that differ only in index.
 */
package app.di2

import usecases.OnDemandCategoryUseCase
import usecases.OnDemandPagingCategoryUseCase
import usecases.OnDemandUseCase
import javax.inject.Provider
import usecases.ChangeProfilePasswordUseCase
import usecases.ChangeProfilePinUseCase
import usecases.CreateOrDeleteActionUseCase
import usecases.CreateProfileUseCase
import usecases.DeleteProfileUseCase
import usecases.GetChannelsDataUseCase
import usecases.LoginProfileUseCase
import usecases.ModifyProfileUseCase
import usecases.ProfilesUseCase
import usecases.QueryCreditBalanceUseCase
import app.di.providers2.ApiRepositoryProvider
import com.lorlerex.api.repositoriesimpl.ProfilesRepositoryImpl
import com.lorlerex.common.repositories.CommonRepository
import usecases.FetchLiveTVAdvertisementUseCase
import usecases.LearningActionUseCase
import usecases.SendLearningActionUseCase
import com.lorlerex.api.repositoriesimpl.LogoutRepositoryImpl
import com.lorlerex.api.repositoriesimpl.OnDemandRepositoryImpl
import com.lorlerex.api.repositoriesimpl.DeviceReplacer
import com.lorlerex.common.repositories.AdvertisementRepository
import com.lorlerex.common.repositories.LearningRepository
import com.lorlerex.common.repositories.AuthenticateRepository
import login.ApiRepositoryHolder
import login.AutoLoginUseCase
import login.CommonRepositoryHolder
import login.EvaluateLoginCodeUseCase
import login.ForgotPasswordUseCase
import login.GenerateCodeUseCase
import login.GetWebViewUrlUseCase
import login.GuestLoginUseCase
import login.LandingPageUseCase
import login.LoginUseCase
import login.PollLoginCodeUseCase

/**
 * index selects which use case get() builds, and every call builds a new instance. source must
 * yield the repository type cast for that index, or get() throws ClassCastException. An index
 * outside 0..28 yields ApiRepositoryProvider.
 */
class ProviderFactory(val source: Provider<*>, val index: Int) : Provider<Any?> {

  /**
   * The owner argument is accepted and then dropped: nothing stores or reads it, so the instance
   * behaves exactly like one made with only source and index.
   */
  constructor(owner: Any?, source: Provider<*>, index: Int) : this(source, index)

  /**
   * Each call makes exactly one source.get() call and returns a fresh object, typed as non-null
   * Any although the interface allows Any?. A wrong repository type is only detected here, when
   * get() runs, and not when the factory is constructed.
   */
  override fun get(): Any {
    return when (index) {
      0 -> {
        // Indices 0 to 8 all cast to the AuthenticateRepository interface, so any implementation
        // of it satisfies them.
        val repository = source.get() as AuthenticateRepository
        LoginUseCase(repository)
      }
      1 -> {
        val repository = source.get() as AuthenticateRepository
        EvaluateLoginCodeUseCase(repository)
      }
      2 -> {
        ForgotPasswordUseCase(source.get() as AuthenticateRepository)
      }
      3 -> {
        val repository = source.get() as AuthenticateRepository
        GetWebViewUrlUseCase(repository)
      }
      4 -> {
        val repository = source.get() as AuthenticateRepository
        GenerateCodeUseCase(repository)
      }
      5 -> {
        val repository = source.get() as AuthenticateRepository
        AutoLoginUseCase(repository)
      }
      6 -> {
        val repository = source.get() as AuthenticateRepository
        GuestLoginUseCase(repository)
      }
      7 -> {
        val repository = source.get() as AuthenticateRepository
        LandingPageUseCase(repository)
      }
      8 -> {
        val repository = source.get() as AuthenticateRepository
        PollLoginCodeUseCase(repository)
      }
      9 -> {
        // Index 9 casts to the concrete LogoutRepositoryImpl class, so an object that merely
        // shares an interface with it fails here. The ApiRepositoryHolder built is the one
        // imported from the login package.
        val repository = source.get() as LogoutRepositoryImpl
        ApiRepositoryHolder(repository)
      }
      10 -> {
        val repository = source.get() as AuthenticateRepository
        // This is the imported login CommonRepositoryHolder, which takes an
        // AuthenticateRepository.
        CommonRepositoryHolder(repository)
      }
      11 -> {
        val repository = source.get() as OnDemandRepositoryImpl
        OnDemandCategoryUseCase(repository)
      }
      12 -> {
        val repository = source.get() as OnDemandRepositoryImpl
        // Both constructor arguments come from the single instance fetched on the line above.
        // Fetching it a second time to get application could yield a different instance when
        // source creates a new one per call.
        OnDemandPagingCategoryUseCase(repository, repository.application)
      }
      13 -> {
        val repository = source.get() as OnDemandRepositoryImpl
        OnDemandUseCase(repository)
      }
      14 -> {
        // Indices 14 to 16 feed the player view model, in its parameter order.
        val repository = source.get() as LearningRepository
        LearningActionUseCase(repository)
      }
      15 -> {
        // FetchLiveTVAdvertisementUseCase reads the advertisement from the content repository.
        FetchLiveTVAdvertisementUseCase(source.get() as AdvertisementRepository)
      }
      16 -> {
        val repository = source.get() as LearningRepository
        SendLearningActionUseCase(repository)
      }
      17 -> {
        // Indices 17 to 26 are the profile screen's use cases over the account repository
        // (ProfilesRepositoryImpl); 23 takes the login repository.
        val repository = source.get() as ProfilesRepositoryImpl
        ChangeProfilePasswordUseCase(repository)
      }
      18 -> {
        val repository = source.get() as ProfilesRepositoryImpl
        ChangeProfilePinUseCase(repository)
      }
      19 -> {
        val repository = source.get() as ProfilesRepositoryImpl
        CreateOrDeleteActionUseCase(repository)
      }
      20 -> {
        val repository = source.get() as ProfilesRepositoryImpl
        CreateProfileUseCase(repository)
      }
      21 -> {
        val repository = source.get() as ProfilesRepositoryImpl
        DeleteProfileUseCase(repository)
      }
      22 -> {
        val repository = source.get() as ProfilesRepositoryImpl
        GetChannelsDataUseCase(repository)
      }
      23 -> {
        // Unlike its neighbours, this branch needs an AuthenticateRepository, so the source bound
        // here must provide that type and not a ProfilesRepositoryImpl that lacks it.
        val repository = source.get() as AuthenticateRepository
        LoginProfileUseCase(repository)
      }
      24 -> {
        val repository = source.get() as ProfilesRepositoryImpl
        ModifyProfileUseCase(repository)
      }
      25 -> {
        val repository = source.get() as ProfilesRepositoryImpl
        ProfilesUseCase(repository)
      }
      26 -> {
        val repository = source.get() as ProfilesRepositoryImpl
        QueryCreditBalanceUseCase(repository)
      }
      27 -> {
        val repository = source.get() as CommonRepository
        // The package-qualified name selects the app.di.providers2 holder. Written unqualified,
        // CommonRepositoryHolder resolves to the imported login class, which needs an
        // AuthenticateRepository instead.
        app.di.providers2.CommonRepositoryHolder(repository)
      }
      28 -> {
        // Index 28 and the fallback branch both need the pairing repository, DeviceReplacer.
        val repository = source.get() as DeviceReplacer
        app.di.providers2.ApiRepositoryHolder(repository)
      }
      else -> {
        // Negative indices reach this branch as well as those above 28. The object built is an
        // ApiRepositoryProvider, not the holder that index 28 returns.
        val repository = source.get() as DeviceReplacer
        ApiRepositoryProvider(repository)
      }
    }
  }
}

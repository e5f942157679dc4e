package app.di2

import usecases.OnDemandCategoryUseCase
import usecases.OnDemandPagingCategoryUseCase
import usecases.OnDemandUseCase
import javax.inject.Provider
import app.di.providers2.AddFavoriteUseCase
import app.di.providers2.GetChannelsUseCase
import app.di.providers2.GetContentDetailsUseCase
import app.di.providers2.GetContinueWatchingUseCase
import app.di.providers2.GetEpgUseCase
import app.di.providers2.GetFavoritesUseCase
import app.di.providers2.GetPlaybackUrlUseCase
import app.di.providers2.GetRecommendationsUseCase
import app.di.providers2.GetRecordingsUseCase
import app.di.providers2.GetRemindersUseCase
import app.di.providers2.RemoveFavoriteUseCase
import app.di.providers2.SearchContentUseCase
import app.di.providers2.SendPlaybackEventUseCase
import usecases.FetchLiveTVAdvertisementUseCase
import usecases.LearningActionUseCase
import usecases.SendLearningActionUseCase
import com.lorlerex.api.repositoriesimpl.LogoutRepositoryImpl
import com.lorlerex.api.repositoriesimpl.OnDemandRepositoryImpl
import com.lorlerex.api.repositoriesimpl.DeviceReplacer
import com.lorlerex.api.repositoriesimpl.LiveRepositoryImpl
import com.lorlerex.common.repositories.DetailsRepository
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
 * outside 0..28 yields SendPlaybackEventUseCase.
 */
class ProviderFactory(val source: Provider<*>, val index: Int) : Provider<Any?> {

  /**
   * owner is ignored; only source and index are kept.
   */
  constructor(owner: Any?, source: Provider<*>, index: Int) : this(source, index)

  override fun get(): Any {
    return when (index) {
      0 -> {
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
        // Index 9 needs the concrete LogoutRepositoryImpl, not an interface type.
        val repository = source.get() as LogoutRepositoryImpl
        ApiRepositoryHolder(repository)
      }
      10 -> {
        val repository = source.get() as AuthenticateRepository
        CommonRepositoryHolder(repository)
      }
      11 -> {
        // Indices 11 to 13 need the concrete OnDemandRepositoryImpl.
        val repository = source.get() as OnDemandRepositoryImpl
        OnDemandCategoryUseCase(repository)
      }
      12 -> {
        val repository = source.get() as OnDemandRepositoryImpl
        OnDemandPagingCategoryUseCase(repository, repository.application)
      }
      13 -> {
        val repository = source.get() as OnDemandRepositoryImpl
        OnDemandUseCase(repository)
      }
      14 -> {
        val repository = source.get() as LearningRepository
        SendLearningActionUseCase(repository)
      }
      15 -> {
        val repository = source.get() as LearningRepository
        LearningActionUseCase(repository)
      }
      16 -> {
        // FetchLiveTVAdvertisementUseCase reads the advertisement from the live repository.
        FetchLiveTVAdvertisementUseCase(source.get() as LiveRepositoryImpl)
      }
      17 -> {
        // Indices 17 to 27 all share the DetailsRepository from source.
        val repository = source.get() as DetailsRepository
        GetChannelsUseCase(repository)
      }
      18 -> {
        val repository = source.get() as DetailsRepository
        GetEpgUseCase(repository)
      }
      19 -> {
        val repository = source.get() as DetailsRepository
        GetFavoritesUseCase(repository)
      }
      20 -> {
        val repository = source.get() as DetailsRepository
        AddFavoriteUseCase(repository)
      }
      21 -> {
        val repository = source.get() as DetailsRepository
        RemoveFavoriteUseCase(repository)
      }
      22 -> {
        val repository = source.get() as DetailsRepository
        GetRecordingsUseCase(repository)
      }
      23 -> {
        val repository = source.get() as DetailsRepository
        GetRemindersUseCase(repository)
      }
      24 -> {
        val repository = source.get() as DetailsRepository
        SearchContentUseCase(repository)
      }
      25 -> {
        val repository = source.get() as DetailsRepository
        GetContinueWatchingUseCase(repository)
      }
      26 -> {
        val repository = source.get() as DetailsRepository
        GetRecommendationsUseCase(repository)
      }
      27 -> {
        val repository = source.get() as DetailsRepository
        GetContentDetailsUseCase(repository)
      }
      28 -> {
        // Index 28 and the fallback branch both need the pairing repository, DeviceReplacer.
        val repository = source.get() as DeviceReplacer
        GetPlaybackUrlUseCase(repository)
      }
      else -> {
        val repository = source.get() as DeviceReplacer
        SendPlaybackEventUseCase(repository)
      }
    }
  }
}

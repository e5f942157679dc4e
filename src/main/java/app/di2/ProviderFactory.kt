package app.di2

import app.api.GetOnDemandCategoriesUseCase
import app.api.GetOnDemandDetailsUseCase
import app.api.GetOnDemandItemsUseCase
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
import app.usecases.FetchLiveTVAdvertisementUseCase
import app.usecases.LearningActionUseCase
import app.usecases.SendLearningActionUseCase
import com.lorlerex.api.repositoriesimpl.LogoutRepositoryImpl
import com.lorlerex.api.repositoriesimpl.OnDemandRepositoryImpl
import com.lorlerex.api.repositoriesimpl.PlaybackRepositoryImpl
import com.lorlerex.common.repositories.AdvertisementRepository
import com.lorlerex.common.repositories.DetailsRepository
import com.lorlerex.common.repositories.LearningRepository
import com.lorlerex.common.repositories.LoginRepository
import login.AutoLoginUseCase
import login.CheckSessionUseCase
import login.EvaluateLoginCodeUseCase
import login.GetDevicesUseCase
import login.LoginUseCase
import login.LogoutUseCase
import login.RefreshSessionUseCase
import login.RegisterDeviceUseCase
import login.ReplaceDeviceUseCase
import login.RequestLoginCodeUseCase
import login.ValidateCredentialsUseCase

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
        val repository = source.get() as LoginRepository
        LoginUseCase(repository)
      }
      1 -> {
        val repository = source.get() as LoginRepository
        EvaluateLoginCodeUseCase(repository)
      }
      2 -> {
        // The result is unused, but the cast still fails if source yields something other than a
        // LoginRepository. RequestLoginCodeUseCase takes no repository.
        source.get() as LoginRepository
        RequestLoginCodeUseCase()
      }
      3 -> {
        val repository = source.get() as LoginRepository
        AutoLoginUseCase(repository)
      }
      4 -> {
        val repository = source.get() as LoginRepository
        ValidateCredentialsUseCase(repository)
      }
      5 -> {
        val repository = source.get() as LoginRepository
        RefreshSessionUseCase(repository)
      }
      6 -> {
        val repository = source.get() as LoginRepository
        GetDevicesUseCase(repository)
      }
      7 -> {
        val repository = source.get() as LoginRepository
        ReplaceDeviceUseCase(repository)
      }
      8 -> {
        val repository = source.get() as LoginRepository
        RegisterDeviceUseCase(repository)
      }
      9 -> {
        // Index 9 needs the concrete LogoutRepositoryImpl, not an interface type.
        val repository = source.get() as LogoutRepositoryImpl
        LogoutUseCase(repository)
      }
      10 -> {
        val repository = source.get() as LoginRepository
        CheckSessionUseCase(repository)
      }
      11 -> {
        // Indices 11 to 13 need the concrete OnDemandRepositoryImpl.
        val repository = source.get() as OnDemandRepositoryImpl
        GetOnDemandCategoriesUseCase(repository)
      }
      12 -> {
        val repository = source.get() as OnDemandRepositoryImpl
        GetOnDemandItemsUseCase(repository)
      }
      13 -> {
        val repository = source.get() as OnDemandRepositoryImpl
        GetOnDemandDetailsUseCase(repository)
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
        // The cast only checks the type, because FetchLiveTVAdvertisementUseCase is built without
        // the repository.
        source.get() as AdvertisementRepository
        FetchLiveTVAdvertisementUseCase()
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
        // Index 28 and the fallback branch both need the concrete PlaybackRepositoryImpl.
        val repository = source.get() as PlaybackRepositoryImpl
        GetPlaybackUrlUseCase(repository)
      }
      else -> {
        val repository = source.get() as PlaybackRepositoryImpl
        SendPlaybackEventUseCase(repository)
      }
    }
  }
}

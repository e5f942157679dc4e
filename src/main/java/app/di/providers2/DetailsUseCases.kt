package app.di.providers2

import com.lorlerex.api.repositoriesimpl.DeviceReplacer
import com.lorlerex.common.repositories.DetailsRepository

// The use cases app.di2.ProviderFactory builds for indices 17 to 29, each over the repository it
// casts for that index.

class GetChannelsUseCase(val repository: DetailsRepository)

class GetEpgUseCase(val repository: DetailsRepository)

class GetFavoritesUseCase(val repository: DetailsRepository)

class AddFavoriteUseCase(val repository: DetailsRepository)

class RemoveFavoriteUseCase(val repository: DetailsRepository)

class GetRecordingsUseCase(val repository: DetailsRepository)

class GetRemindersUseCase(val repository: DetailsRepository)

class SearchContentUseCase(val repository: DetailsRepository)

class GetContinueWatchingUseCase(val repository: DetailsRepository)

class GetRecommendationsUseCase(val repository: DetailsRepository)

class GetContentDetailsUseCase(val repository: DetailsRepository)

class GetPlaybackUrlUseCase(val repository: DeviceReplacer)

class SendPlaybackEventUseCase(val repository: DeviceReplacer)

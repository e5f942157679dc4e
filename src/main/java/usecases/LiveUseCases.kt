package usecases

import com.lorlerex.api.repositoriesimpl.LiveRepositoryImpl
import com.lorlerex.common.data.models.RowItems

/** The live screen's channel rows: all channels, then one row a genre, titled from [invoke]'s headers. */
class FetchChannelsGroupedUseCase(val repository: LiveRepositoryImpl) {
    suspend operator fun invoke(headers: List<String>): List<RowItems> = repository.fetchChannelsGroupedByGenre(headers)
}

/** The Live TV screen's channel list (LiveRepositoryImpl.fetchAllChannels). */
class AllChannelsUseCase(val repository: LiveRepositoryImpl)

/** A channel's current programme (LiveRepositoryImpl.getCurrentProgramForChannel). */
class LiveProgramForChannelUseCase(val repository: LiveRepositoryImpl)

/** A channel's programmes now and next (LiveRepositoryImpl.getChannelsProgram). */
class GetChannelsProgramUseCase(val repository: LiveRepositoryImpl)

/** The Live TV screen's advertisement (getAdvertisement of the live or the content repository). */
class FetchLiveTVAdvertisementUseCase(val repository: com.lorlerex.common.repositories.AdvertisementRepository)

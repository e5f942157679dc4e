package guideusecases

import com.lorlerex.api.repositoriesimpl.TvGuideRepositoryImpl
import com.lorlerex.common.data.models.ChannelSimple

/** The channels of a genre ("-1" for all channels). */
class FetchAllChannelsUseCase(val repository: TvGuideRepositoryImpl) {
    suspend fun fetchAllChannels(genreId: String): List<ChannelSimple> = repository.fetchAllChannels(genreId)
}

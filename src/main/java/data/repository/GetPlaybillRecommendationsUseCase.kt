package data.repository

import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.repositories.DetailsRepository

/** Holds the repository that gives a programme's details and recommendations. */
class GetPlaybillRecommendationsUseCase(val repository: DetailsRepository) {
    /** The programme's playbill recommendations on [channel]; a failure is the result's. */
    suspend operator fun invoke(playable: Playable, channel: ChannelSimple?): Result<List<Playable>> = runCatching {
        repository.getPlaybillRecommendations(playable, channel, "", "").recommendations?.items.orEmpty()
    }
}

package data.repository

import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.repositories.DetailsRepository

/** Holds the repository that gives a VOD's details and recommendations. */
class GetVodRecommendationsUseCase(val repository: DetailsRepository) {
    /** The VOD's recommendations (the row of its details and complementary data); a failure is the result's. */
    suspend operator fun invoke(playable: Playable): Result<List<Playable>> = runCatching {
        repository.getDetailsAndComplimentaryData(playable, "").recommendations?.items.orEmpty()
    }
}

package data.repository

import com.lorlerex.api.repositoriesimpl.DetailsRepositoryImpl
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.repositories.MediaRepository

/** The playable with the full description of its details (the short one stays when none comes). */
class GetPlayableLargeDescriptionUseCase(val repository: MediaRepository) {
    suspend fun execute(playable: Playable): Playable {
        val repository = repository as DetailsRepositoryImpl
        // A programme's details come from the playbill, a VOD's from its VOD details.
        val details = (if (playable.type == ItemType.PROGRAM) repository.getPlaybillRecommendations(playable, playable.channel, "", "") else repository.getDetailsAndComplimentaryData(playable, "")).details
        return (details?.description ?: playable.description).let { playable.copy(description = it, largeDescription = it) }
    }
}

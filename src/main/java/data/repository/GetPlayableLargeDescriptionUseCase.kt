package data.repository

import com.lorlerex.api.repositoriesimpl.DetailsRepositoryImpl
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.repositories.MediaRepository

/** The playable with the full description of its details (the short one stays when none comes). */
class GetPlayableLargeDescriptionUseCase(val repository: MediaRepository) {
    suspend fun execute(playable: Playable): Playable {
        val details = (repository as DetailsRepositoryImpl).getDetailsAndComplimentaryData(playable, "").details
        return (details?.description ?: playable.description).let { playable.copy(description = it, largeDescription = it) }
    }
}

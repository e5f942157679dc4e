package usecases

import com.lorlerex.api.repositoriesimpl.PlayerDetailsRepositoryImpl
import com.lorlerex.common.data.models.Playable

/** The details of the VOD the player shows. */
class GetVodDetailsUseCase(val repository: PlayerDetailsRepositoryImpl) {
    suspend fun execute(id: String): Playable? = repository.getVodDetails(id)
}

package usecases

import com.lorlerex.api.repositoriesimpl.PlayerDetailsRepositoryImpl
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable

/** The details of the programme the player shows (live and timeshift: the one airing on the channel). */
class GetPlaybillDetailsUseCase(val repository: PlayerDetailsRepositoryImpl) {
    /** A play type not yet known counts as live. */
    suspend fun execute(id: String, channel: ChannelSimple?, playType: PlayType?): Playable? =
        repository.getPlaybillDetails(id, channel, playType ?: PlayType.LIVE)
}

/*
 * Hands a time window to the TV guide repository and returns its programme result as it is.
 */
package guideusecases

import com.lorlerex.api.repositoriesimpl.TvGuideRepositoryImpl
import com.lorlerex.common.data.models.TvGuideItem
import org.threeten.bp.ZonedDateTime

/** Every channel with its schedules between two times. */
class ChannelsProgramUseCase(val repository: TvGuideRepositoryImpl) {

    /**
     * Both bounds go to the repository unchanged, with no checks here.
     */
    suspend fun fetchChannelsProgram(from: ZonedDateTime, to: ZonedDateTime): TvGuideItem =
        repository.fetchChannelProgram(from, to)
}

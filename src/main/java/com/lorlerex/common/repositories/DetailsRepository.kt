/*
 * Declares the details screen's operations on a Playable: loading details and recommendations,
 * playing a channel to get its products, and managing favourites, reminders and ratings. Every
 * member is a suspend function, so callers run it from a coroutine. reminderAction also takes the
 * caller's FragmentManager, scope and error handler, and it reports the result as a ReminderStatus
 * through the callback.
 */
package com.lorlerex.common.repositories

import androidx.fragment.app.FragmentManager
import com.lorlerex.common.data.models.ChannelAndProperties
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ReminderItem
import com.lorlerex.common.data.models.ReminderStatus
import com.lorlerex.common.data.models.general.CheckLock
import com.lorlerex.common.data.models.ui.DetailsAndRecommendationsUI
import com.lorlerex.common.data.models.ui.ProductItemUI
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/** Details of a VOD or programme and the actions of the details screen (DetailsRepositoryImpl). */
interface DetailsRepository : MediaRepository {
    suspend fun playChannelForIcon(channelId: String, lcn: String): List<ProductItemUI>

    /**
     * Unlike playChannelForIcon, this starts from a Playable and takes the caller's own lock check
     * and channel properties.
     */
    suspend fun playChannelToGetProducts(
        playable: Playable,
        checkLock: CheckLock,
        channelAndProperties: ChannelAndProperties
    ): List<ProductItemUI>

    suspend fun favoriteAction(playable: Playable): Boolean

    /**
     * The list, the season number and the result are all nullable, so callers must handle a null
     * result.
     */
    suspend fun enrichEpisodeDetails(episodes: List<Playable>?, seasonNumber: Int?): List<Playable>?

    suspend fun getDetailsAndComplimentaryData(playable: Playable, recommendationsTitle: String): DetailsAndRecommendationsUI

    suspend fun getPlaybillRecommendations(
        playable: Playable,
        simpleChannel: ChannelSimple?,
        channelRecommendationTitle: String,
        seriesRecommendationTitle: String
    ): DetailsAndRecommendationsUI

    suspend fun createProgramReminder(playable: Playable)

    suspend fun reminderAction(
        playable: Playable,
        fragmentManager: FragmentManager,
        scope: CoroutineScope,
        callback: (ReminderStatus) -> Unit,
        errorHandler: CoroutineExceptionHandler,
        dialogTextParts: List<String>
    )

    suspend fun deleteProgramReminder(reminderItem: ReminderItem)

    suspend fun deleteFavorite(playable: Playable, type: String, isVod: Boolean)

    suspend fun addFavorite(playable: Playable, type: String, isVod: Boolean)

    /**
     * Nothing in this signature limits stars to a range.
     */
    suspend fun addRate(playable: Playable, stars: Int)
}

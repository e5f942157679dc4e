/*
 * Refreshes the live title through whichever updater type the player vars hold, and does nothing
 * for any other type. Only cancellation escapes.
 */
package com.lorlerex.player

import com.lorlerex.common.data.models.titles.ErtLiveTvTitleUpdater
import com.lorlerex.common.data.models.titles.LiveTvTitleUpdater
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun updateTitleIfNeeded(playerFragment: PlayerFragment) {
    try {
        (playerFragment.playerVars.titleUpdater as? LiveTvTitleUpdater)?.updateTitleIfNeeded(System.currentTimeMillis())
        (playerFragment.playerVars.titleUpdater as? ErtLiveTvTitleUpdater)?.updateTitleIfNeeded()
    } catch (e: CancellationException) {
        // Rethrown so the calling coroutine still stops. Other exceptions are only printed.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

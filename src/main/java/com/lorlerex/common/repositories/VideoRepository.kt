package com.lorlerex.common.repositories

import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.general.CheckLock

/**
 * The playback side: stream requests (requestStream/requestStreamWithLock in RepositoryHelpersKt)
 * and the state the details screen shares with the player.
 */
interface VideoRepository {
    /** The details of the item last opened for playback, with its seasons. */
    var detailsPlayable: Playable?

    /** Set while a rating restriction waits to be checked when details load. */
    var isPendingRestriction: Boolean

    companion object {
        /** Asks only for the parental-lock status; no password is checked. */
        val defaultCheckLock = CheckLock(CheckLock.CHECK_TYPE_PARENT_LOCK_STATUS)
    }
}

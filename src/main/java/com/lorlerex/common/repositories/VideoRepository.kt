package com.lorlerex.common.repositories

import app.download.DownloadTracker
import com.lorlerex.common.data.models.ChannelAndProperties
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.PlayerVars
import com.lorlerex.common.data.models.general.CheckLock
import com.lorlerex.common.data.models.AdSlotUI
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.RestrictionsItemUI

/**
 * The playback side (VideoController): the players and what they play, stream requests
 * (requestStream/requestStreamWithLock in RepositoryHelpersKt) and the state the details screen
 * shares with the player.
 */
interface VideoRepository {
    var playType: PlayType?
    var channelAndProperties: ChannelAndProperties?
    var currentPlayable: Playable?

    /** Ad slots queued before the next VOD. */
    var queuedItems: List<AdSlotUI>?

    /** The play type of the item last opened for playback, set beside currentPlayable. */
    var currentPlayType: PlayType?

    /** The lock defaults and the channels whose stats/polls views the player may open. */
    val lockDefaults: LockDefaults get() = LockDefaults.instance

    /** Set while a rating restriction waits to be checked when details load. */
    var isPendingRestriction: Boolean

    /** The details of the item last opened for playback, with its seasons. */
    var detailsPlayable: Playable?

    /** The state of player playerIndex (0 is the main player; multiview uses up to 4). */
    fun getPlayerVars(playerIndex: Int): PlayerVars

    fun releaseAllExoPlayers()

    /** Asks for the channel's stream (or the programme's catch-up stream) and plays it. */
    suspend fun playChannelExo(
        channelId: String,
        playable: Playable?,
        playerIndex: Int,
        streamUrl: String?,
        checkLock: CheckLock?,
        restrictions: RestrictionsItemUI?,
        cameraId: String?,
        miniPlayer: (() -> Unit)?,
        errorCallback: ((ErrorItemUI?) -> Unit)?
    )

    /** Asks for the VOD's (or trailer's) stream and plays it. */
    suspend fun playVodExo(
        playable: Playable,
        checkLock: CheckLock?,
        streamUrl: String?,
        playTrailer: Boolean?,
        playerIndex: Int,
        miniPlayer: (() -> Unit)?,
        errorCallback: ((ErrorItemUI?) -> Unit)?
    )

    /** Starts the VOD's download with the tracker, decrypting with its clear key. */
    suspend fun downloadVod(
        playable: Playable,
        downloadTracker: DownloadTracker?,
        clearKey: String,
        onSuccess: () -> Unit,
        onError: (Throwable?) -> Unit
    )

    companion object {
        /** Asks only for the parental-lock status; no password is checked. */
        val defaultCheckLock = CheckLock(CheckLock.CHECK_TYPE_PARENT_LOCK_STATUS)
    }
}

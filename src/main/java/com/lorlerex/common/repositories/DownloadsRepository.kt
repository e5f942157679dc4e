package com.lorlerex.common.repositories

import androidx.paging.PagingData
import com.lorlerex.common.data.models.Playable
import kotlinx.coroutines.flow.Flow

/** Downloads repository; its flows are the extensions in RepositoryHelpersKt. */
interface DownloadsRepository {
    /** The downloaded and downloading VODs, each with its downloadInfo (state, progress, expiry). */
    fun getPagedDownloads(): Flow<PagingData<Playable>>

    /** Used and free bytes of the download storage. */
    suspend fun getStorageStatus(): Pair<Long, Long>

    suspend fun pauseDownload(playable: Playable)

    suspend fun resumeDownload(playable: Playable)

    /** Renews the licence of an expired download; the purchase/licence check stays in force. */
    suspend fun renewDownload(playable: Playable)

    /** Plays the download from the download cache. */
    suspend fun playVideo(playable: Playable, navigateToPlayer: () -> Unit, onError: () -> Unit)

    suspend fun deleteDownloads(playables: List<Playable>)

    suspend fun deleteVod(id: Int)
}

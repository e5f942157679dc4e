package com.lorlerex.api.repositoriesimpl

import android.app.Application
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadService
import androidx.paging.PagingData
import app.crash.DownloadManagerHolder
import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.DownloadInfo
import com.lorlerex.common.data.models.DownloadState
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.requests.GetVODDetailRequest
import com.lorlerex.common.repositories.DownloadsRepository
import com.lorlerex.common.repositories.VideoRepository
import com.lorlerex.common.repositories.VodPlayerPlayable
import com.lorlerex.common.data.models.ui.ManifestUI
import net.landevan.soeasy.qoe.core.enums.PlaybackType
import downloads.VodDownloadService
import app.download.DownloadObserver
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The offline VODs: the downloads are media3's (DownloadManagerHolder's manager and tracker, keyed by
 * VOD id, the ClearKey in the request's data); each VOD's metadata is asked of the server once and kept.
 */
class DownloadsRepositoryImpl(
    private val application: Application,
    private val cytaApi: CytaApi,
    private val videoRepository: VideoRepository
) : DownloadsRepository {
    private val vods = HashMap<String, Playable>()

    private fun tracker() = DownloadManagerHolder.getDownloadHelper(application)

    private fun download(playable: Playable): Download? = tracker()?.downloads?.get(playable.id)

    override fun getPagedDownloads(): Flow<PagingData<Playable>> = flow { emit(PagingData.from(downloadedVods())) }

    /** The list the downloads screen shows, anew on each change the tracker is told of (state, removal). */
    fun getDownloadedDataFlow(): Flow<List<Playable>> = callbackFlow {
        val observer = object : DownloadObserver { override fun onDownloadUpdated(download: Download, finalException: Exception?) { trySend(Unit) } }
        tracker()?.addObserver(observer)
        send(Unit)
        awaitClose { tracker()?.listeners?.remove(observer) }
    }.conflate().map { downloadedVods() }

    /** Each a copy of the kept VOD with its download's state, so a changed state is a new list item. */
    private suspend fun downloadedVods(): List<Playable> {
        val downloads = tracker()?.downloads?.values.orEmpty()
            .filter { it.state != Download.STATE_REMOVING }
            .sortedByDescending { it.startTimeMs }
        return downloads.mapNotNull { download ->
            val id = download.request.id
            val vod = vods[id] ?: runCatching {
                safeApiCall(false) { cytaApi.getVodDetails(GetVODDetailRequest(id)) }.VODDetail?.toPlayable()
            }.getOrNull()?.also { vods[id] = it } ?: return@mapNotNull null
            vod.copy(downloadInfo = DownloadInfo(download.toState(), download.percentDownloaded / 100f))
        }
    }

    private fun Download.toState() = when (state) {
        Download.STATE_COMPLETED -> DownloadState.STATUS_DOWNLOADED
        Download.STATE_DOWNLOADING, Download.STATE_RESTARTING -> DownloadState.STATUS_DOWNLOADING
        Download.STATE_STOPPED -> DownloadState.STATUS_PAUSED
        Download.STATE_QUEUED -> DownloadState.STATUS_WAITING
        Download.STATE_FAILED -> DownloadState.STATUS_ERROR
        else -> DownloadState.STATUS_CANCELED
    }

    override suspend fun getStorageStatus(): Pair<Long, Long> {
        val used = DownloadManagerHolder.getDownloadCache(application)?.cacheSpace ?: 0L
        return used to (DownloadManagerHolder.getDownloadDirectory(application)?.usableSpace ?: 0L)
    }

    override suspend fun pauseDownload(playable: Playable) {
        DownloadService.sendSetStopReason(application, VodDownloadService::class.java, playable.id, STOP_REASON_PAUSED, false)
    }

    override suspend fun resumeDownload(playable: Playable) {
        DownloadService.sendSetStopReason(application, VodDownloadService::class.java, playable.id, Download.STOP_REASON_NONE, false)
    }

    /** Asks the server for the stream again (its entitlement check decides) and restarts the download with its ClearKey. */
    override suspend fun renewDownload(playable: Playable) {
        val clearKey = download(playable)?.request?.data?.let { String(it) } ?: return
        videoRepository.downloadVod(playable, tracker(), clearKey, {}, { it?.printStackTrace() })
    }

    override suspend fun playVideo(playable: Playable, navigateToPlayer: () -> Unit, onError: () -> Unit) {
        val download = download(playable)
        if (download == null || download.state != Download.STATE_COMPLETED) {
            onError()
            return
        }
        // Offline: no stream is asked of the server; the player reads the download's request from the download cache.
        videoRepository.playType = PlayType.VOD
        val vars = videoRepository.getPlayerVars(0)
        navigateToPlayer()
        vars.playerPlayable.postValue(VodPlayerPlayable(playable.id, download.request.uri.toString(), false))
        // The player builds its source from the session's manifest (the downloaded request, read from the download cache).
        val manifest = ManifestUI(url = download.request.uri.toString(), isDownload = true, downloadRequest = download.request)
        vars.videoPlayer.state.manifest = manifest
        vars.videoPlayer.play(manifest, playable, PlaybackType.VOD)
        vars.videoPlayer.start()
    }

    override suspend fun deleteDownloads(playables: List<Playable>) {
        playables.forEach {
            DownloadService.sendRemoveDownload(application, VodDownloadService::class.java, it.id, false)
            vods.remove(it.id)
        }
    }

    override suspend fun deleteVod(id: Int) {
        vods.remove(id.toString())
    }

    companion object {
        const val STOP_REASON_PAUSED = 1
    }
}

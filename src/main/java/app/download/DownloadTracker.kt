/*
 * Holds an in-memory map of media downloads keyed by request id, filled from the manager's
 * DownloadIndex and then kept current by a DownloadEventRelay. Observers registered here are
 * notified by that relay.
 */
package app.download

import android.content.Context
import androidx.media3.common.util.Assertions
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadIndex
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import downloads.VodDownloadService
import logging.AppLogger
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet

class DownloadTracker(
    val dataSourceFactory: HttpDataSource.Factory,
    manager: DownloadManager
) {
    val downloads: HashMap<String, Download>
    val downloadIndex: DownloadIndex
    val listeners: CopyOnWriteArraySet<DownloadObserver>

    init {
        this.listeners = CopyOnWriteArraySet()
        this.downloads = HashMap()
        this.downloadIndex = manager.downloadIndex
        // The map and the set are created first because the relay writes to them as soon as events
        // arrive.
        manager.addListener(DownloadEventRelay(this))
        var download: Download
        try {
            downloadIndex.getDownloads().use { loadedDownloads ->
                while (loadedDownloads.moveToNext()) {
                    download = loadedDownloads.download
                    downloads.put(download.request.id, download)
                }
            }
        } catch (ex: IOException) {
            // A failed read keeps whatever entries were loaded before the error.
            AppLogger.error(ex)
        }
    }

    fun addObserver(c: DownloadObserver?) {
        checkNotNull(c) { "Required value was null." }
        listeners.add(c)
    }

    fun isDownloaded(i: Int): Boolean {
        // Keys are request ids as strings, so 42 looks up "42"; state 3 is
        // Download.STATE_COMPLETED.
        val download = downloads.get(i.toString())
        return download != null && download.state == 3
    }

    fun removeDownload(integer: Int?, context: Context) {
        val download = downloads.get(Assertions.checkNotNull(integer).toString())
        // An unknown id sends nothing, and a null id throws before the lookup.
        if (download != null) {
            DownloadService.sendRemoveDownload(context, VodDownloadService::class.java, download.request.id, false)
        }
    }
}

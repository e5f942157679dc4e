package app.download

import androidx.media3.exoplayer.offline.Download

/**
 * Told by DownloadTracker (through DownloadEventRelay) of every download change: an update with
 * its error if any, a removal, and the network requirement going away or coming back.
 */
interface DownloadObserver {
    fun onDownloadUpdated(download: Download, finalException: Exception?)

    /** A download left the index; the same event as a deletion. */
    fun onDownloadRemoved() = onDownloadDeleted()

    fun onDownloadDeleted() {}

    fun pauseDownloads() {}

    fun resumeDownloads() {}

    fun onNetworkLost() {}

    fun onNetworkRestored() {}
}

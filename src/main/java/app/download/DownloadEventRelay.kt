/*
 * Keeps a DownloadTracker's download map and observers in step with DownloadManager events. Change
 * and removal callbacks update the owner's map, keyed by request id, and then pass the event to
 * every registered DownloadObserver. Requirement changes become network lost and network restored
 * calls. The remaining overrides only defer to the interface defaults.
 */
package app.download

import app.crash.GlobalState
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.Requirements

class DownloadEventRelay(val owner: DownloadTracker) : DownloadManager.Listener {
    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, e: Exception?) {
        val tracker = owner
        // Replaces any earlier entry for the same id, so the map holds the latest state; e is
        // passed on unchanged and is null when the update carried no error.
        tracker.downloads.put(download.request.id, download)
        val it = tracker.listeners.iterator()
        while (it.hasNext()) {
            (it.next() as DownloadObserver).onDownloadUpdated(download, e)
        }
    }

    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
        val tracker = owner
        tracker.downloads.remove(download.request.id)
        val it = tracker.listeners.iterator()
        while (it.hasNext()) {
            val dl = it.next() as DownloadObserver
            // Each observer sees the final state before the removal notice, and the shared current
            // download is cleared only after all observers have run.
            dl.onDownloadUpdated(download, null)
            dl.onDownloadRemoved()
        }
        GlobalState.currentDownload = null
    }

    override fun onDownloadsPausedChanged(manager: DownloadManager, downloadsPaused: Boolean) {
        super.onDownloadsPausedChanged(manager, downloadsPaused)
    }

    override fun onIdle(manager: DownloadManager) {
        super.onIdle(manager)
    }

    override fun onInitialized(manager: DownloadManager) {
        super.onInitialized(manager)
    }

    override fun onRequirementsStateChanged(downloadManager: DownloadManager, requirements: Requirements, notMetRequirements: Int) {
        super.onRequirementsStateChanged(downloadManager, requirements, notMetRequirements)
        val tracker = owner
        // The network requirement is not met
        if (notMetRequirements == 1) {
            // The whole bit mask is compared, so network loss is reported only when the network is
            // the sole unmet requirement.
            val it = tracker.listeners.iterator()
            while (it.hasNext()) {
                (it.next() as DownloadObserver).onNetworkLost()
            }
        }
        // Only the network is required and every requirement is met again
        if (requirements.getRequirements() == 1 && notMetRequirements == 0) {
            val it = tracker.listeners.iterator()
            while (it.hasNext()) {
                (it.next() as DownloadObserver).onNetworkRestored()
            }
        }
    }

    override fun onWaitingForRequirementsChanged(manager: DownloadManager, waitingForRequirements: Boolean) {
        super.onWaitingForRequirementsChanged(manager, waitingForRequirements)
    }
}

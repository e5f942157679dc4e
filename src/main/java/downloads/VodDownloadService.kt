/*
 * Runs offline VOD downloads through the media3 DownloadService. It takes its manager from the
 * shared holder and builds its progress notification on the channel named in the companion.
 */
package downloads

import android.app.Notification
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Scheduler
import app.crash.DownloadManagerHolder
import cy.com.cyta.cytavisiongo.R

/**
 * The media3 download service of offline VODs (the manifest's service): it runs the app's one
 * DownloadManager (DownloadManagerHolder) in the foreground and shows the progress notification.
 */
@UnstableApi
class VodDownloadService : DownloadService(
    FOREGROUND_NOTIFICATION_ID,
    DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    CHANNEL_ID,
    R.string.download_channel_name,
    0
) {
    /**
     * The service asks for its manager here. initDownloadManager runs first so that the holder's
     * manager is set before the !! read, which throws if it is still null.
     */
    override fun getDownloadManager(): DownloadManager {
        DownloadManagerHolder.initDownloadManager(this)
        return DownloadManagerHolder.downloadManager!!
    }

    /**
     * With no scheduler, downloads that wait on unmet requirements are not restarted while the
     * service is not running.
     */
    override fun getScheduler(): Scheduler? = null

    /**
     * Lists the current downloads with their progress, with no content intent and no message.
     * notMetRequirements lets the notification show why downloads are waiting.
     */
    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification =
        DownloadNotificationHelper(this, CHANNEL_ID).buildProgressNotification(
            this, R.drawable.ic_my_downloads, null, null, downloads, notMetRequirements
        )

    companion object {
        // The same id is passed to the superclass constructor and to the notification helper, so
        // the notification posts on the channel the service registers.
        const val CHANNEL_ID = "download_channel"
        // The id of the foreground notification, which is updated in place while downloads run.
        const val FOREGROUND_NOTIFICATION_ID = 1
    }
}

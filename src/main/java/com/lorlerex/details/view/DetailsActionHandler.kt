/*
 * Runs one details-screen action when invoked as a plain function. The action is chosen by the key
 * and item given at construction, and it works through the fragment's view model, its UI state and
 * the process-wide GlobalState. Download actions share the queue GlobalState.pendingDownloads. The
 * head of that queue is the download being worked on, activeDownloadId holds its mediaId, and its
 * state moves between waiting, downloading and paused. Only adding to an empty queue starts a
 * download; later items wait. Pause and resume reach VodDownloadService by setting DownloadService
 * stop reasons on entries from the fragment's download tracker.
 */
package com.lorlerex.details.view

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.common.util.Assertions
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadService
import androidx.navigation.fragment.findNavController
import com.lorlerex.common.data.models.DownloadQueueItem
import com.lorlerex.common.data.models.DownloadState
import com.lorlerex.common.ui.composables.DownloadOption
import cy.com.cyta.cytavisiongo.R
import downloads.VodDownloadService
import app.crash.GlobalState

// key selects the action: 0 rates, 1 sets a reminder, 2 handles a DownloadOption, anything else closes
class DetailsActionHandler(
    private val fragment: DetailsFragment,
    private val item: Any?,
    private val key: Int
)  :() -> Unit {
    override fun invoke() {
        when(key) {
            0 -> {
                val rate = item as MutableState<Int?>
                // Sending the rating runs in a coroutine that may finish after the local state
                // below is updated, so the UI shows the new rating without waiting for the server.
                // A null rating is sent as 0.
                fragment.lifecycleScope.launch { fragment.viewModel.sendRate(fragment.uiState().playable.value, rate.value?: 0) }
                fragment.uiState().playable.value.myRating = rate.value
                // Assigns a new copy to the state holder rather than only mutating the current
                // object in place.
                fragment.uiState().playable.value = fragment.uiState().playable.value.copy(
                    myRating = rate.value
                )
                fragment.closeDialog()
            }
            1 -> {
                // A value of 0 opens the reminder picker with the reminder strings resource as its
                // choices. Any other value creates a series reminder for the playable.
                if ((item as MutableIntState).intValue == 0) {
                    fragment.viewModel.reminderAction(
                        fragment.uiState().playable.value,
                        fragment.childFragmentManager,
                        fragment.requireContext().resources.getStringArray(R.array.reminders_strings).toMutableList()
                    )
                } else {
                    fragment.lifecycleScope.launch { fragment.viewModel.createSeriesReminder(fragment.uiState().playable.value) }
                }
                fragment.closeDialog()
            }
            // The branch is picked by the option's ordinal position, so reordering the
            // DownloadOption entries changes which branch runs; any ordinal above 4 opens the
            // downloads screen.
            2 -> when ((item as DownloadOption).ordinal) {
                // start downloading
                0 -> {
                    val playableNavQueueItem = DownloadQueueItem(
                        playable =  fragment.uiState().playable.value,
                        state = DownloadState.STATUS_WAITING.ordinal
                    )

                    // A playable without a mediaId is never queued; the error is shown and nothing
                    // else happens.
                    if (fragment.uiState().playable.value.mediaId != null) {
                        GlobalState.pendingDownloads.offer(
                            playableNavQueueItem
                        )
                    } else {
                        fragment.handleError(Throwable(message = fragment.getString(R.string.DownloadVOD_144020013)))
                        return
                    }
                    // A size of exactly 1 means the queue was empty before this item. Example:
                    // with A already queued, adding B makes the size 2, so B returns here and
                    // stays in the waiting state until A leaves the queue.
                    if (GlobalState.pendingDownloads.size == 1) {
                        // The head is the item just offered, whose mediaId was checked non-null
                        // above.
                        GlobalState.activeDownloadId = GlobalState.pendingDownloads.peek()?.playable?.mediaId.toString()
                        fragment.downloadTracker?.addObserver(fragment)
                        GlobalState.downloadStarted = true
                    } else {
                        return
                    }
                    fragment.viewModel.downloadProgress.postValue("")
                    fragment.startDownload(DetailsFragmentObserver(fragment, 7), fragment.uiState().playable.value)
                    // The state is set after startDownload is called, so the queued item reads as
                    // waiting until then.
                    GlobalState.pendingDownloads.peek()?.state = DownloadState.STATUS_DOWNLOADING.ordinal
                }
                // pause
                1 -> {
                    fragment.uiState().errorState.value = null
                    fragment.viewModel.notifyDownloadsChanged()
                    fragment.downloadTracker?.let {
                        val context = fragment.requireContext()
                        val id = fragment.uiState().playable.value.mediaId
                        // Tracker entries are keyed by the mediaId parsed to an int and back to
                        // text, e.g. "0042" becomes "42". A null id fails checkNotNull, and a
                        // non-numeric id fails toInt.
                        val download = it.downloads[Assertions.checkNotNull(id?.toInt()).toString()]
                        if (download != null) {
                            // In Media3, a stop reason other than STOP_REASON_NONE keeps the
                            // download from running while leaving its data in place.
                            DownloadService.sendSetStopReason(
                                context,
                                VodDownloadService::class.java,
                                download.request.id, 1, false
                            )
                        }
                    }
                    // This marks whatever item is at the head of the queue, not a lookup of this
                    // playable.
                    GlobalState.pendingDownloads.peek()?.state = DownloadState.STATUS_PAUSED.ordinal
                }
                // resume
                2 -> {
                    fragment.downloadTracker?.let {
                        val context = fragment.requireContext()
                        val id = fragment.uiState().playable.value.mediaId
                        val download = it.downloads[Assertions.checkNotNull(id?.toInt()).toString()]
                        if (download != null) {
                            // Clearing the stop reason lets the download service continue the
                            // download.
                            DownloadService.sendSetStopReason(
                                context,
                                VodDownloadService::class.java,
                                download.request.id, Download.STOP_REASON_NONE, false
                            )
                        }
                    }
                    GlobalState.pendingDownloads.peek()?.state = DownloadState.STATUS_DOWNLOADING.ordinal

                    if (GlobalState.activeDownloadId != null) {
                        fragment.viewModel.notifyDownloadsChanged()
                    }
                }
                // show the download
                3 -> {
                    val id = fragment.uiState().playable.value.mediaId?.toInt()
                    fragment.updateDownloadId(id)
                }
                // delete the active download or drop a queued one
                4 -> {
                    val vodItem = fragment.uiState().playable.value
                    // The playable is compared by equality with the head's playable to decide
                    // whether this is the running download.
                    if (vodItem == GlobalState.pendingDownloads.peek()?.playable) {
                        vodItem.mediaId?.toInt()?.let {
                            downloadId ->
                            fragment.lifecycleScope.launch { fragment.viewModel.deleteDownloadedVod(
                                downloadTracker = fragment.downloadTracker,
                                id = downloadId
                            ) }
                        }
                        // The delete runs later in its own coroutine, so the queue head and
                        // activeDownloadId are cleared first.
                        GlobalState.pendingDownloads.poll()
                        GlobalState.activeDownloadId = null
                        fragment.uiState().errorState.value = null
                        fragment.viewModel.notifyDownloadsChanged()


                        val id = vodItem.mediaId?.toInt()
                        fragment.updateDownloadId(id)


                        // When another item is waiting, the refresh lets the downloads move on to
                        // it.
                        if (GlobalState.pendingDownloads.peek() != null) {
                            fragment.refreshDownloads()
                        }
                    } else {
                        // Removal matches by equality, so the key is built with the waiting state
                        // that queued items are given when they are enqueued.
                        GlobalState.pendingDownloads.remove(
                            DownloadQueueItem(
                                vodItem,
                                DownloadState.STATUS_WAITING.ordinal
                            )
                        )
                    }
                }
                else ->
                    fragment.findNavController().navigate(R.id.myDownloadsFragment)
            }
            else -> {
                (item as () -> Unit).invoke()
                // The item's callback runs before navigating to the player.
                fragment.findNavController().navigate(ActionDetailsToPlayerDirections())
            }
        }
    }
}

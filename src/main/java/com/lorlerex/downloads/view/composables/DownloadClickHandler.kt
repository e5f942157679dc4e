/*
 * Routes a click on a downloads item either to playback or to a download action, based on the
 * global auto-play flag, edit mode, the item's type and its download state. Both variants share
 * the same logic and differ only in how the state is obtained. In both, item, not the argument, is
 * what gets played or acted on.
 */
package com.lorlerex.downloads.view.composables

import androidx.compose.runtime.MutableState
import app.crash.GlobalState
import com.lorlerex.common.data.models.DownloadState
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable

/**
 * Handles a click on a downloads item; [variant] 0 receives the clicked [Playable],
 * any other value receives its [DownloadState].
 */
internal class DownloadClickHandler(
    private val isEditMode: Boolean,
    private val item: Playable,
    private val onPlay: (Boolean, Playable?) -> Unit,
    private val onDownloadAction: (Playable, DownloadState?) -> Unit,
    private val selectedPlayable: MutableState<Playable?>,
    private val variant: Int,
) : (Any?) -> Unit {

    override fun invoke(p0: Any?) {
        when (variant) {
            0 -> {
                val playable = p0 as Playable
                // Nothing happens unless the global flag is true and edit mode is off; a
                // non-Boolean flag value makes the cast throw.
                if (GlobalState.autoPlayEnabledState.value as Boolean && !isEditMode) {
                    // Series never start playback here; they always go to onDownloadAction with
                    // whatever state was found.
                    if (item.type != ItemType.SERIES) {
                        if (playable.downloadInfo?.downloadState == DownloadState.STATUS_DOWNLOADED) {
                            // Stored before onPlay so the callback receives item through
                            // selectedPlayable, and the shared state keeps it afterwards.
                            selectedPlayable.value = item
                            onPlay(true, selectedPlayable.value)
                        } else {
                            onDownloadAction(item, playable.downloadInfo?.downloadState)
                        }
                    } else {
                        onDownloadAction(item, playable.downloadInfo?.downloadState)
                    }
                }
            }

            else -> {
                // A null state is accepted and, for a non-series item, falls through to
                // onDownloadAction with null.
                val state = p0 as DownloadState?
                if (GlobalState.autoPlayEnabledState.value as Boolean && !isEditMode) {
                    if (item.type != ItemType.SERIES) {
                        if (state == DownloadState.STATUS_DOWNLOADED) {
                            selectedPlayable.value = item
                            onPlay(true, selectedPlayable.value)
                        } else {
                            onDownloadAction(item, state)
                        }
                    } else {
                        onDownloadAction(item, state)
                    }
                }
            }
        }
    }
}

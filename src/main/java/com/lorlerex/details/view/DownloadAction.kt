/*
 * Handles a download press for one item: a null or empty GlobalState.userId only sets the dialog
 * flag, otherwise the item's download state picks pause, resume or a new download.
 */
package com.lorlerex.details.view

import android.content.Context

import androidx.lifecycle.lifecycleScope

import app.crash.GlobalState

import com.lorlerex.common.data.models.DownloadState
import com.lorlerex.common.data.models.Playable

import kotlinx.coroutines.launch

class DownloadAction(private val fragment: DetailsFragment) : (Playable) -> Unit {
    override fun invoke(playable: Playable) {
        val context: Context = fragment.requireContext()
        if (GlobalState.userId.isNullOrEmpty()) {
            GlobalState.setDialogFlag(true)
        } else {
            // A null downloadInfo or null state starts a one-item download, and any other state is
            // ignored.
            when (playable.downloadInfo?.downloadState) {
                DownloadState.STATUS_DOWNLOADING ->
                    fragment.lifecycleScope.launch { pauseDownloadTask(fragment, playable) }
                DownloadState.STATUS_PAUSED ->
                    fragment.lifecycleScope.launch { resumeDownloadTask(fragment, playable) }
                null -> fragment.executeDownload(listOf(playable))
                else -> {}
            }
        }
    }
}

/*
 * Two-argument callback for DetailsFragment where kind gives the pair its meaning. Kind 0 checks a
 * result Bundle for a bookmark request, kind 1 runs a detail button action behind an authorization
 * check, and any other kind shows a subscribe-or-upgrade dialog from a title and a message.
 */
package com.lorlerex.details.view

import android.os.Bundle
import app.crash.GlobalState
import com.lorlerex.api.repositoriesimpl.PlaybackController
import com.lorlerex.common.data.models.DownloadState

class DetailsCallbackHandler(
    private val fragment: DetailsFragment,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // The String argument is only cast, never read; the Bundle's checkForBookmark flag
                // decides.
                p1 as String
                val bookmarkFlag = p2 as Bundle
                if (bookmarkFlag.getBoolean("checkForBookmark")) {
                    val viewModel = fragment.viewModel
                    val currentPlayable = fragment.uiState().playable.value
                    val repository = viewModel.videoRepository as PlaybackController
                    val bookmarkData = repository.bookmarkInfo
                    // The bookmark is sent only when its playableId equals the id of the playable
                    // shown now.
                    if (currentPlayable.id == bookmarkData?.playableId) {
                        viewModel.sendAction(BookmarkLoaded(repository.bookmarkInfo))
                    }
                }
            }
            1 -> {
                // The button action with kind 1 runs only after GlobalState confirms authorization
                // or lets the user proceed.
                val buttonId = p1 as DetailButtonId
                val downloadState = p2 as DownloadState?
                GlobalState.isUserAuthorizedOrProceed(DetailButtonAction(fragment, buttonId, 1, downloadState))
            }
            else -> {
                val title = p1 as String
                val message = p2 as String
                fragment.buildSubscribeOrUpgradeDialog(title, message, true)
            }
        }
    }
}

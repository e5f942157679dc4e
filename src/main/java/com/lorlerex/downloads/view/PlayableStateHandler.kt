/*
 * Sends every item, series included, straight to handleDownloadAction, unlike
 * PlayableClickHandler, which diverts series.
 */
package com.lorlerex.downloads.view

import com.lorlerex.common.data.models.DownloadState
import com.lorlerex.common.data.models.Playable

class PlayableStateHandler(private val receiver: MyDownloadsWaterfallFragment) : (Playable, DownloadState?) -> Unit {
    override fun invoke(item: Playable, downloadState: DownloadState?) {
        receiver.handleDownloadAction(item, downloadState)
    }
}

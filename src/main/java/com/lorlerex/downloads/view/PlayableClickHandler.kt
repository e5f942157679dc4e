/*
 * Routes a tap. A series sets the global search query to its name and navigates with
 * PlayableNavDirections(item, 0). Any other type goes to handleDownloadAction with the given
 * download state.
 */
package com.lorlerex.downloads.view

import androidx.navigation.fragment.findNavController
import com.lorlerex.common.data.models.DownloadState
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.navigateWithAnimationTo
import app.crash.GlobalState

class PlayableClickHandler(private val receiver: MyDownloadsWaterfallFragment) : (Playable, DownloadState?) -> Unit {
    override fun invoke(item: Playable, downloadState: DownloadState?) {
        if (item.type == ItemType.SERIES) {
            GlobalState.searchQueryState.value = item.name
            receiver.findNavController().navigateWithAnimationTo(PlayableNavDirections(item, 0))
        } else {
            receiver.handleDownloadAction(item, downloadState)
        }
    }

}

/*
 * Forwards a list of items to the fragment's showDeleteConfirmDialog, with false as the flag.
 */
package com.lorlerex.downloads.view

import com.lorlerex.common.data.models.Playable

class ListDeleteHandler(private val receiver: MyDownloadsWaterfallFragment) : (List<Playable>) -> Unit {
    override fun invoke(seasons: List<Playable>) {
        receiver.showDeleteConfirmDialog(seasons, false)
    }
}

/*
 * Like ListDeleteHandler, but the caller chooses the flag that is passed to
 * showDeleteConfirmDialog along with the list.
 */
package com.lorlerex.downloads.view

import com.lorlerex.common.data.models.Playable

class ListFlagHandler(private val receiver: MyDownloadsWaterfallFragment) : (List<Playable>, Boolean) -> Unit {
    override fun invoke(seasons: List<Playable>, removeInputData: Boolean) {
        receiver.showDeleteConfirmDialog(seasons, removeInputData)
    }
}

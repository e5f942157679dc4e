/*
 * Function object that passes an expired-download button press, with its item and removeInputData
 * flag, unchanged to the fragment's onExpiredButtonClick.
 */
package com.lorlerex.downloads.view

import com.lorlerex.common.data.models.Playable
import com.lorlerex.downloads.view.data.ExpiredDownloadButtonId

class ExpiredButtonFlagHandler(private val receiver: MyDownloadsWaterfallFragment) :
    (ExpiredDownloadButtonId, Playable?, Boolean) -> Unit {
    override fun invoke(id: ExpiredDownloadButtonId, item: Playable?, removeInputData: Boolean) {
        receiver.onExpiredButtonClick(id, item, removeInputData)
    }
}

/*
 * Two-argument form of the expired-button callback. It forwards to onExpiredButtonClick with
 * removeInputData always false.
 */
package com.lorlerex.downloads.view

import com.lorlerex.common.data.models.Playable
import com.lorlerex.downloads.view.data.ExpiredDownloadButtonId

class ExpiredButtonHandler(private val receiver: MyDownloadsWaterfallFragment) :
    (ExpiredDownloadButtonId, Playable?) -> Unit {
    override fun invoke(id: ExpiredDownloadButtonId, item: Playable?) {
        receiver.onExpiredButtonClick(id, item, false)
    }

}

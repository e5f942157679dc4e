package com.lorlerex.torbevia

import app.crash.GlobalState

/**
 * A null mediaId does nothing; the id is recorded before removal.
 */
internal fun MainActivity.deleteDownload(mediaId: Int?) {
    if (mediaId != null) {
        GlobalState.removingMediaId = mediaId.toString()
        downloadManager?.removeDownload(mediaId, applicationContext)
        // Fails fast if the repository has not been initialized yet
        downloadsRepository
    }
}

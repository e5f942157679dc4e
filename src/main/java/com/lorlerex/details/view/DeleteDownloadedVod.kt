/*
 * Removes the download from the tracker when one is given, then deletes the stored VOD record.
 */
package com.lorlerex.details.view

import app.download.DownloadTracker

internal suspend fun DetailsViewModel.deleteDownloadedVod(downloadTracker: DownloadTracker?, id: Int) {
    downloadTracker?.removeDownload(id, application)
    downloadsRepository.deleteVod(id)
}

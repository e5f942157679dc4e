/*
 * Lists the lifecycle states a download can report.
 */
package com.lorlerex.common.data.models

enum class DownloadState {
    STATUS_DOWNLOADING, STATUS_PAUSED, STATUS_WAITING, STATUS_DOWNLOADED, STATUS_ERROR, STATUS_CANCELED
}

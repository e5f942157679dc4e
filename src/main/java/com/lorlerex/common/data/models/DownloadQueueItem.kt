/*
 * Pairs a Playable with a mutable integer state for download queueing.
 */
package com.lorlerex.common.data.models


data class DownloadQueueItem(val playable: Playable, var state: Int)

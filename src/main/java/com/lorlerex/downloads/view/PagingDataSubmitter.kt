/*
 * Forwards a PagingData stream item to downloadsViewModelLazy after casting its element type to
 * Playable.
 */
package com.lorlerex.downloads.view

import androidx.paging.PagingData

/**
 * Submits PagingData to adapter
 * */
internal suspend inline fun BaseDownloadsFragment.submitPagingData(data: PagingData<Any>) {
    // The cast is unchecked, so non-Playable items are not caught here.
    @Suppress("UNCHECKED_CAST") downloadsViewModelLazy.submitData(data as PagingData<com.lorlerex.common.data.models.Playable>)
}

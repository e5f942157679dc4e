/*
 * Sets the view model's downloads list to an empty list, copying the current UI state so that all
 * of its other fields stay unchanged.
 */
package com.lorlerex.downloads.view

import com.lorlerex.common.data.models.Playable

class GetDownloadsBlock(private val viewModel: DownloadsViewModel) {
    fun run(){
        val downloads = emptyList<Playable>()
        val uiState = viewModel.uiState
        viewModel._uiState.value = uiState.value.copy(downloadsList = downloads.toList())
    }
}

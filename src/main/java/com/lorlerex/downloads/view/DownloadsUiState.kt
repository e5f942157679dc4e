/*
 * Screen state for the downloads list; its edit flag and its selection are Compose state that
 * callers change in place.
 */
package com.lorlerex.downloads.view

import androidx.compose.runtime.MutableState
import com.lorlerex.common.data.models.Playable

data class DownloadsUiState(
    val isInEditMode: MutableState<Boolean>,
    val downloadsList: List<Playable>,
    val selectedPlayable: MutableState<Playable?>,
)

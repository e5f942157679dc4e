package com.lorlerex.tvguide

import com.lorlerex.common.data.models.ui.GenreItemUI

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Action carrying the genres of the guide.
 */
class GenresLoaded(
    val genres: List<GenreItemUI>
) : CyneRenState()

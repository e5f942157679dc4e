package com.lorlerex.tvguide

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Action carrying the genre names collected after a program fetch.
 */
class GenresLoaded(
    val genres: SnapshotStateList<String>
) : CyneRenState()

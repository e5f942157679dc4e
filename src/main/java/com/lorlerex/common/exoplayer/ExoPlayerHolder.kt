package com.lorlerex.common.exoplayer

import android.content.Context

/**
 * One choice in the player's track menus (language, quality, speed): where the track sits in the
 * player's renderers and how it is shown.
 */
abstract class ExoPlayerHolder {
    abstract val rendererIndex: Int
    abstract val trackType: Int
    abstract val trackIndex: Int

    /** The text the menu shows; null for a choice that has none (the automatic one). */
    abstract fun getLabel(context: Context): String?

    /** True for the automatic choice, which leaves track selection to the player. */
    abstract fun isAuto(): Boolean

    /** The names the player (ExoPlayerImpl) uses: rendererIndex holds the group index in its current tracks. */
    val groupIndex: Int get() = rendererIndex
    val isPlaceholder: Boolean get() = isAuto()
    fun isAutomaticTrack(): Boolean = isAuto()
}

/** The player's name for a track choice. */
typealias TrackInfoHolder = ExoPlayerHolder

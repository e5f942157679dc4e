package com.lorlerex.details.view.composables

import android.text.SpannedString
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import cy.com.cyta.cytavisiongo.R

/** The picture the details header shows while the item's own image loads (or when it has none). */
val Playable.placeholder: Int
    get() = R.drawable.ic_placeholder_playable

/**
 * Whether the details screen offers a play area: programmes (play, tune or subscribe), playable
 * VOD items, and series or seasons that have an episode to start from.
 */
val Playable.shouldShowPlayButton: Boolean
    get() = type == ItemType.PROGRAM || type == ItemType.MOVIE || type == ItemType.EPISODE ||
        type == ItemType.TRAILER || type == ItemType.TEASER || targetEpisode != null

/** A spoken description (the item's info) followed by more text, e.g. ", Subscribe ". */
operator fun SpannedString.plus(other: String): String = toString() + other

/** The index in [episodes] of the first episode with a bookmark to resume from, or -1. */
fun Playable.ertBookmarkEpisodeIndex(episodes: List<Playable>?): Int =
    episodes?.indexOfFirst { (it.bookmarkPosition ?: 0L) > 0L } ?: -1

/** How far the item was watched, in percent; null when it has no bookmark. */
val Playable.ertProgressPercent: Int?
    get() = bookmarkPercentage

/**
 * "true" when the item can be downloaded (a subscribed VOD with a media file), else null; read as
 * text like the server's flag.
 */
val Playable.isDownload: String?
    get() = if (isVod && isSubscribed == true && mediaId != null) "true" else null

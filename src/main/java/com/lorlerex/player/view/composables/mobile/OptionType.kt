package com.lorlerex.player.view.composables.mobile

/**
 * The kind of a player settings option (the track family a pick applies to).
 */
enum class OptionType { AUDIOLANGUAGE, VIDEO, SUBTITLE, PLAYBACK_SPEED }

package com.lorlerex.common.data.models

/**
 * What the TV player shows for the kind of playback; each [PlayType] names one of these.
 */
enum class TvPlayerVisibility {
    CATCHUP,
    LIVE,
    TIMESHIFT,
    VOD;

    /** The interactive-stats button belongs to live channels: live and time-shifted playback only. */
    val showStatsButton: Boolean
        get() = this == LIVE || this == TIMESHIFT
}

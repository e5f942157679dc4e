package com.lorlerex.common.data.models

/**
 * What the TV player shows for the kind of playback; each [PlayType] names one of these.
 */
enum class TvPlayerVisibility {
    CATCHUP,
    LIVE,
    TIMESHIFT,
    VOD
}

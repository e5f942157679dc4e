/*
 * Ties each playback mode to a fixed TvPlayerVisibility value, which callers read through
 * getTvPlayerVisibility.
 */
package com.lorlerex.common.data.models

enum class PlayType(private val tvPlayerVisibility: TvPlayerVisibility) {
        CATCHUP(TvPlayerVisibility.CATCHUP),
        LIVE(TvPlayerVisibility.LIVE),
        TIMESHIFT(TvPlayerVisibility.TIMESHIFT),
        VOD(TvPlayerVisibility.VOD);

        fun getTvPlayerVisibility(): TvPlayerVisibility {
            return tvPlayerVisibility
        }
    }

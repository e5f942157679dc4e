/*
 * Names playback kinds, each carrying a fixed string value.
 */
package com.example.legacy_core.enums

enum class PlaybackType(private val value: String) {

    VOD("VOD"),
    LIVE_TV("LiveTV"),
    TRAILER("Trailer"),
    CATCH_UP("CatchUp"),
    START_OVER("StartOver");

    /**
     * For every entry except VOD, this string differs from the constant's name.
     */
    fun getValue(): String{
        return value
    }
}

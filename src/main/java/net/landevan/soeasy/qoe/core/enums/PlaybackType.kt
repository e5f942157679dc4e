/*
 * Playback kinds with string labels; several labels differ from the constant names.
 */
package net.landevan.soeasy.qoe.core.enums

enum class PlaybackType(val value: String) {
    VOD("VOD"),
    LIVE_TV("LiveTV"),
    TRAILER("Trailer"),
    CATCH_UP("CatchUp"),
    START_OVER("StartOver"),
}

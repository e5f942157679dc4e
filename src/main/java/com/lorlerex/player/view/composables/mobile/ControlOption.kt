package com.lorlerex.player.view.composables.mobile

/**
 * The player's control buttons. The order follows the ordinal table in ControlOptionMappings.
 */
enum class ControlOption {
    EPISODES, LOCK, REPLAY, SUBTITLES, AUDIO_TRACK, STATS, NEXT_EPISODE, FULLSCREEN, EPG, GO_LIVE, INFO,
    REWIND, FAST_FORWARD, QUALITY,
    // The TV remote's player keys (play/pause, forward, start over, settings, language settings).
    PLAY, FORWARD, START_OVER, SETTINGS, LANGUAGE_SETTINGS
}

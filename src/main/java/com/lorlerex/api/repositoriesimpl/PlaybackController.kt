package com.lorlerex.api.repositoriesimpl

/**
 * The video repository under the name the screens use for playback: the same [VideoController].
 */
typealias PlaybackController = VideoController

/**
 * The video repository under the name the player and its tasks use for the playing session.
 */
typealias SessionState = VideoController

package com.lorlerex.api.repositoriesimpl

/**
 * The video repository under the name the screens use for playback: the same [VideoController].
 */
typealias PlaybackController = VideoController

/**
 * The video repository under the name the player and its tasks use for the playing session.
 */
typealias SessionState = VideoController

/**
 * The video repository under the name the details screen uses when it hands over the ad slots of
 * the item it is about to play.
 */
typealias AdsRepositoryImpl = VideoController

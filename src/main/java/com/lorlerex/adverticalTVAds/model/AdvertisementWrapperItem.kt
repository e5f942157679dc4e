/*
 * Pairs a parsed ad response with the player listener that should get its events.
 */
package com.lorlerex.adverticalTVAds.model

import com.lorlerex.adverticalTVAds.model.responses.AdResponse
import app.player.listeners.PlayerListener

data class AdvertisementWrapperItem(
        val advertisement : AdResponse,
        val listener : PlayerListener
)

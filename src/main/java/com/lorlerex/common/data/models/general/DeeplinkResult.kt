/*
 * Closed set of deeplink outcomes: play a Playable, navigate with a back destination and optional
 * Bundle arguments, open a dialog, or ignore.
 */
package com.lorlerex.common.data.models.general

import android.os.Bundle
import com.lorlerex.common.data.models.Playable

sealed class DeeplinkResult {
    data class Player(val playable: Playable) : DeeplinkResult()

    data class Navigation(
        val destinationId: Int,
        val backDestinationId: Int,
        val args: Bundle? = null,
    ) : DeeplinkResult()

    data class Dialog(val destinationId: Int) : DeeplinkResult()

    object Ignored : DeeplinkResult()
}

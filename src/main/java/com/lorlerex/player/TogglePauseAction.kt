/*
 * No-argument callback that calls togglePlayback on the bound fragment each time it runs.
 */
package com.lorlerex.player

internal class TogglePauseAction(private val receiver: PlayerFragment) : () -> Unit {

    override fun invoke() {
        receiver.togglePlayback()
    }
}

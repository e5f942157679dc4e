/*
 * A callback that does nothing, for slots that need a no-argument action.
 */
package com.lorlerex.player.view

class NoOpAction(private val fragment: PlayerParentFragment) : () -> Unit {
    override fun invoke() {
    }
}

/*
 * Wraps closeParentalPinDialog as a no-argument callback bound to one fragment.
 */
package com.lorlerex.player

internal class ParentalPinCloseAction(private val receiver: PlayerFragment) : () -> Unit {

    override fun invoke() {
        receiver.closeParentalPinDialog()
    }
}

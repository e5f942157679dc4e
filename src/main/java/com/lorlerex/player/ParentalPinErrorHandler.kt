/*
 * Callback form of handleError, passed to startPlayback as the error path of PIN retries.
 */
package com.lorlerex.player

internal class ParentalPinErrorHandler(private val receiver: PlayerFragment) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        receiver.handleError(e)
    }
}

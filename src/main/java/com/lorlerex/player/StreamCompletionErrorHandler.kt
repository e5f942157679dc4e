/*
 * Another adapter that routes any Throwable into the fragment's handleError.
 */
package com.lorlerex.player

internal class StreamCompletionErrorHandler(private val receiver: PlayerFragment) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        receiver.handleError(e)
    }
}

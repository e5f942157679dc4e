/*
 * Adapts the fragment's handleError into a callback that forwards every Throwable unchanged.
 */
package com.lorlerex.player

internal class BookmarksErrorHandler(private val receiver: PlayerFragment) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        receiver.handleError(e)
    }
}

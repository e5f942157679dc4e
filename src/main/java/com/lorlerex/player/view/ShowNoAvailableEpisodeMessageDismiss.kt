/*
 * Closes the fragment's open dialog when invoked as a callback.
 */
package com.lorlerex.player.view

class ShowNoAvailableEpisodeMessageDismiss(private val receiver: PlayerParentFragment) :
    () -> Unit {
    override fun invoke() {
        receiver.closeDialog()
    }
}

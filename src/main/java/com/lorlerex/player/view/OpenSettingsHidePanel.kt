/*
 * Hides the fragment's options panel when invoked as a no-argument callback.
 */
package com.lorlerex.player.view

class OpenSettingsHidePanel(private val receiver: PlayerParentFragment) : () -> Unit {
    override fun invoke() {
        receiver.hideOptionsPanel()
    }
}

/*
 * A no-argument callback that forwards each invocation to MainActivity.showCastChooser.
 */
package com.lorlerex.torbevia

class ShowCastChooserAction27(private val receiver: MainActivity) : () -> Unit {

    override fun invoke() {
        receiver.showCastChooser()
    }
}

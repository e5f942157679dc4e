/*
 * A no-argument callback that forwards each invocation to MainActivity.navigateUp.
 */
package com.lorlerex.torbevia

class NavigateUpAction15(private val receiver: MainActivity) : () -> Unit {

    override fun invoke() {
        receiver.navigateUp()
    }
}

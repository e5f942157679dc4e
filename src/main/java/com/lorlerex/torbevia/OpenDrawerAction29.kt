/*
 * A no-argument callback that forwards each invocation to MainActivity.openDrawer.
 */
package com.lorlerex.torbevia

class OpenDrawerAction29(private val receiver: MainActivity) : () -> Unit {

    override fun invoke() {
        receiver.openDrawer()
    }
}

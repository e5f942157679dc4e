/*
 * A no-argument callback that forwards each invocation to MainActivity.openProfileEditor.
 */
package com.lorlerex.torbevia

class OpenProfileEditorAction33(private val receiver: MainActivity) : () -> Unit {

    override fun invoke() {
        receiver.openProfileEditor()
    }
}

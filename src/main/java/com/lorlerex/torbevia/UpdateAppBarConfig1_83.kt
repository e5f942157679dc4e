/*
 * Callback that opens the profile editor for the held activity.
 */
package com.lorlerex.torbevia

internal class UpdateAppBarConfig1_83(
    private val receiver: MainActivity,
) : Function0<Unit> {
    override fun invoke() = MainActivity.openProfileEditor(receiver)
}

/*
 * Callback that passes the held activity to MainActivity.showCastChooser.
 */
package com.lorlerex.torbevia

internal class UpdateAppBarConfig1_85(
    private val receiver: MainActivity,
) : Function0<Unit> {
    override fun invoke() = MainActivity.showCastChooser(receiver)
}

/*
 * Callback passing the held activity to showCastChooser; receiver must be non-null.
 */
package com.lorlerex.torbevia

internal class UpdateAppBarConfig1_89(
    private val receiver: MainActivity? = null,
) : Function0<Unit> {
    override fun invoke() = MainActivity.showCastChooser(receiver!!)
}

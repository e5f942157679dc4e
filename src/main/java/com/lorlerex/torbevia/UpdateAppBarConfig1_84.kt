/*
 * Callback that calls MainActivity.navigateUp on the held activity.
 */
package com.lorlerex.torbevia

internal class UpdateAppBarConfig1_84(
    private val receiver: MainActivity,
) : Function0<Unit> {
    override fun invoke() = MainActivity.navigateUp(receiver)
}

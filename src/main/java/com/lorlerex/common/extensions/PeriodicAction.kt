package com.lorlerex.common.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Runs the action repeatedly in this scope until the scope is no longer active. Use it where you need the work
 * to be done once every predefined time interval
 * @param action - The action to be done
 * @param repeatMillis - The number of milliseconds between each repeat
 */
fun CoroutineScope.launchPeriodicAsync(action: () -> Unit, repeatMillis: Long) = this.async {
    while (isActive) {
        // The action runs before the first delay, so the first call is immediate, and the gap
        // between starts is the action's run time plus repeatMillis.
        action.invoke()
        delay(repeatMillis)
    }
}

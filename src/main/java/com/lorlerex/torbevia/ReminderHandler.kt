/*
 * Starts scope.launchPeriodicAsync with MainActivityActions for the activity and 1, passing five
 * minutes as 300,000 milliseconds; exceptions thrown while starting are printed.
 */
package com.lorlerex.torbevia

import com.lorlerex.common.extensions.launchPeriodicAsync
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit

class ReminderHandler(private val activity: MainActivity) {

    suspend fun run(scope: CoroutineScope) {
        try {
            scope.launchPeriodicAsync(MainActivityActions(activity, 1), TimeUnit.MINUTES.toMillis(5))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

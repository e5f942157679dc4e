package com.lorlerex.torbevia

import com.lorlerex.common.extensions.launchPeriodicJob
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit

class ReminderHandler(private val activity: MainActivity) {

    suspend fun run(scope: CoroutineScope) {
        try {
            // The period is five minutes, passed as 300,000 ms; launch failures are printed.
            launchPeriodicJob(
                scope,
                TimeUnit.MINUTES.toMillis(5),
                MainActivityActions(activity, 1)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

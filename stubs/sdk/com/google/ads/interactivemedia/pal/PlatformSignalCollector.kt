// Stand-in for the PAL ads SDK's (not served by any registry) platform-signal collector interface,
// which the app implements; the SDK that would call it is not here, so nothing collects signals.
package com.google.ads.interactivemedia.pal

import android.content.Context
import java.util.concurrent.ExecutorService

interface PlatformSignalCollector {
    /** Starts collecting on executorService and returns the pending result. */
    fun collectSignals(context: Context, executorService: ExecutorService): Any?
}

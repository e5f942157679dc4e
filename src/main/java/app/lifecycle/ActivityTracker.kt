/*
 * Tracks whether any activity is still started, so the consent SDK hears of the app closing only
 * after the last one stops; the other callbacks do nothing.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.inmobi.cmp.ChoiceCmp

/**
 * Counts activities between onActivityStarted and onActivityStopped, and calls
 * ChoiceCmp.onAppClosing() when the count drops to zero.
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {

    var startedActivityCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivityCount++
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivityCount--
        if (startedActivityCount == 0) {
            // Moving from A to B starts B (count 2) before A stops (back to 1), so navigation
            // inside the app does not reach this.
            ChoiceCmp.onAppClosing()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}

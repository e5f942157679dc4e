package jobs

import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.ProcessLifecycleOwner
import backend.LocalBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.StartedApp
import java.time.Duration

/** Job 25: after login the app sends OnLineHeartbeat, then again at the interval the server gave (seed: 900 s). */
@RunWith(AppTestRunner::class)
class HeartbeatJobTest {
    private fun beats() = LocalBackend.requests().count { it == "POST /VSP/V3/OnLineHeartbeat" }

    @Test
    fun heartbeatsAtTheServersInterval() {
        val activity = StartedApp.launch()
        println("HB process lifecycle " + ProcessLifecycleOwner.get().lifecycle.currentState)
        val before = beats()
        StartedApp.login(activity)
        StartedApp.idle(3)
        val first = beats()
        assertTrue("no heartbeat after login", first > before)
        val start = SystemClock.uptimeMillis()
        while (beats() == first && SystemClock.uptimeMillis() - start < 1_000_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            Thread.sleep(30)
        }
        val waited = (SystemClock.uptimeMillis() - start) / 1000
        assertTrue("next heartbeat after $waited s", beats() == first + 1 && waited in 890..910)
    }
}

package jobs

import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.ProcessLifecycleOwner
import backend.LocalBackend
import androidx.lifecycle.Lifecycle
import com.lorlerex.torbevia.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.StartedApp
import java.time.Duration

/** Job 25: after login the app sends OnLineHeartbeat, then again at the interval the server gave (seed: 900 s), only while in the foreground. */
@RunWith(AppTestRunner::class)
class HeartbeatJobTest {
    private fun beats() = LocalBackend.requests().count { it == "POST /VSP/V3/OnLineHeartbeat" }

    @Test
    fun heartbeatsAtTheServersInterval() {
        val activity = StartedApp.launch()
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

    @Test
    fun noHeartbeatWhileTheAppIsInTheBackground() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        StartedApp.acceptConsent()
        StartedApp.login(controller.get())
        StartedApp.idle(3)
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().lifecycle.currentState)
        controller.pause().stop()
        StartedApp.idle(2)
        val stopped = beats()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1000))
        assertEquals("a heartbeat while in the background", stopped, beats())
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1000))
        StartedApp.idle(3)
        assertEquals("heartbeats did not resume in the foreground", stopped + 1, beats())
    }
}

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

/** After login the app sends OnLineHeartbeat, then again at the interval the server gave (seed: 900 s), only while in the foreground. */
@RunWith(AppTestRunner::class)
class HeartbeatJobTest {
    private fun scheduler() = (org.robolectric.RuntimeEnvironment.getApplication() as com.lorlerex.torbevia.App).heartbeatRepository.get()
    private fun beats() = LocalBackend.requests().count { it == "POST /VSP/V3/OnLineHeartbeat" }

    @Test
    fun heartbeatsAtTheServersInterval() {
        val activity = StartedApp.launch()
        val before = beats()
        StartedApp.login(activity)
        // The login's heartbeat is answered on a background thread; its answer (a few clock seconds back at most) schedules the next.
        StartedApp.until { scheduler().nextHeartbeatTime != 0L }
        Thread.sleep(100)
        val first = beats()
        assertTrue("no heartbeat after login", first > before)
        // The next one is sent from the looper at the interval, then reaches the backend on a background thread: none by 885 s, one by 910 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(885))
        Thread.sleep(300)
        assertEquals("a heartbeat before the interval", first, beats())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))
        repeat(100) { if (beats() == first) Thread.sleep(100) }
        assertEquals("no heartbeat at the interval", first + 1, beats())
    }

    @Test
    fun noHeartbeatWhileTheAppIsInTheBackground() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        StartedApp.acceptConsent()
        StartedApp.login(controller.get())
        StartedApp.idle(3)
        StartedApp.until { scheduler().nextHeartbeatTime != 0L }
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().lifecycle.currentState)
        controller.pause().stop()
        StartedApp.idle(2)
        val stopped = beats()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1000))
        assertEquals("a heartbeat while in the background", stopped, beats())
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1000))
        StartedApp.until { beats() > stopped }
        assertEquals("heartbeats did not resume in the foreground", stopped + 1, beats())
    }
}

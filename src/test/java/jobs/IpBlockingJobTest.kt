package jobs

import backend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** Job 29: when the IP-blocking server blocks the subscriber, a channel's link does not play it: no stream is asked for. */
@RunWith(AppTestRunner::class)
class IpBlockingJobTest {
    @Test
    fun blockedNetworkStopsPlayback() {
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        LocalBackend.blockIp(LocalBackend.subscriber("subscriberID")!!)
        try {
            // The channel's link plays it only when the IP-blocking server allows the subscriber's network.
            DetailsJobTest.open(activity, "exampleapp://player?channelId=101", 6)
            assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().any { it.startsWith("GET /api/apps/lock?hash=100200300") })
            assertTrue(StartedApp.fragments(activity).toString(), "PlayerFragment" !in StartedApp.fragments(activity))
            assertTrue(LocalBackend.requests().none { it.endsWith("/PlayChannel") })
            assertEquals(0, LocalBackend.plays("101"))
        } finally {
            LocalBackend.reset()
        }
    }
}

package jobs

import backend.LocalBackend
import com.lorlerex.player.view.PlayerParentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.AppTestRunner
import start.StartedApp

/** QoE: with QoE allowed for the session (QueryCustomizeConfig), playing a channel opens a QoE player session and reports the player's events. */
@RunWith(AppTestRunner::class)
class QoeJobTest {
    @Test
    fun channelPlaySendsQoeSessionAndEvents() {
        StartedApp.enterHome(StartedApp.launch())
        DetailsJobTest.open(StartedApp.current(), "exampleapp://player?channelId=101", 6)
        val parent = StartedApp.fragment(StartedApp.current(), PlayerParentFragment::class.java)!!
        // The session is opened and its prepared event sent on the client's IO scope: wait for them, at most 20 s.
        StartedApp.until(20) { LocalBackend.qoeSessions().singleOrNull()?.second?.contains("0") == true }
        val before = LocalBackend.qoeSessions().single().second
        // Leaving the player ends the QoE session with a stop.
        parent.handleBackPress()
        StartedApp.idle(4)
        StartedApp.until(10) { "3" in LocalBackend.qoeSessions().single().second }
        println("QOE sessions " + LocalBackend.qoeSessions())
        val (session, events) = LocalBackend.qoeSessions().single()
        assertEquals(listOf("101", "News 24", "LiveTV"), listOf(session["sessionMediaId"], session["sessionTitle"], session["sessionPlaybackType"]))
        // Event types: 0 prepared is sent; 3 stop is sent on leaving, not before (each event is its own IO launch, so
        // a player event raised as the player is released may land after it).
        assertTrue(events.toString(), "0" in events)
        assertTrue("$before then $events", "3" !in before && "3" in events.drop(before.size))
    }

    /** On a large screen (a tablet, whose screenLayout also carries the long and direction bits) the session reports a tablet. */
    @Test
    @Config(qualifiers = "+large")
    fun channelPlayOnALargeScreenReportsATablet() {
        StartedApp.enterHome(StartedApp.launch())
        DetailsJobTest.open(StartedApp.current(), "exampleapp://player?channelId=101", 6)
        StartedApp.until(20) { LocalBackend.qoeSessions().isNotEmpty() }
        assertEquals("TABLET", LocalBackend.qoeSessions().single().first["deviceType"])
    }
}

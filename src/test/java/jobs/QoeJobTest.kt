package jobs

import backend.LocalBackend
import com.lorlerex.player.view.PlayerParentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** Job 25, QoE: with QoE allowed for the session (QueryCustomizeConfig), playing a channel opens a QoE player session and reports the player's events. */
@RunWith(AppTestRunner::class)
class QoeJobTest {
    @Test
    fun channelPlaySendsQoeSessionAndEvents() {
        StartedApp.enterHome(StartedApp.launch())
        DetailsJobTest.open(StartedApp.current(), "exampleapp://player?channelId=101", 6)
        val parent = StartedApp.fragment(StartedApp.current(), PlayerParentFragment::class.java)!!
        // Leaving the player ends the QoE session with a stop.
        parent.handleBackPress()
        StartedApp.idle(4)
        println("QOE sessions " + LocalBackend.qoeSessions())
        val (session, events) = LocalBackend.qoeSessions().single()
        assertEquals(listOf("101", "News 24", "LiveTV"), listOf(session["sessionMediaId"], session["sessionTitle"], session["sessionPlaybackType"]))
        // Event types: 0 prepared is sent (on the client's IO scope, so in no fixed order with buffering), 3 stop last.
        assertTrue(events.toString(), "0" in events)
        assertEquals(events.toString(), "3", events.last())
    }
}

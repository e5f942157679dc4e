package jobs

import backend.LocalBackend
import androidx.lifecycle.lifecycleScope
import com.lorlerex.common.data.models.Playable
import com.lorlerex.player.view.PlayerParentFragment
import com.lorlerex.player.view.handleChannelClick
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** When the IP-blocking server blocks the subscriber, a channel's link does not play it: no stream is asked for. */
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
            StartedApp.until { LocalBackend.requests().any { it.startsWith("GET /api/apps/lock?hash=100200300") } }
            assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().any { it.startsWith("GET /api/apps/lock?hash=100200300") })
            assertTrue(StartedApp.fragments(activity).toString(), "PlayerFragment" !in StartedApp.fragments(activity))
            assertTrue(LocalBackend.requests().none { it.endsWith("/PlayChannel") })
            assertEquals(0, LocalBackend.plays("101"))
        } finally {
            LocalBackend.reset()
        }
    }

    /** Blocked while watching: a tap on another channel in the player's list shows the blocking message, and it does not play. */
    @Test
    fun blockedZapShowsMessage() {
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        try {
            DetailsJobTest.open(activity, "exampleapp://player?channelId=101", 6)
            StartedApp.until { StartedApp.fragment(activity, PlayerParentFragment::class.java)?.uiState?.allChannelsList.orEmpty().any { (it as Playable).channelId == "102" } }
            val parent = StartedApp.fragment(activity, PlayerParentFragment::class.java)!!
            LocalBackend.blockIp(LocalBackend.subscriber("subscriberID")!!)
            val item = parent.uiState.allChannelsList.map { it as Playable }.first { it.channelId == "102" }
            parent.lifecycleScope.launch { parent.handleChannelClick(item) }
            StartedApp.until { activity.getString(R.string.ip_block_msg) in StartedApp.texts(activity) }
            println("IPBLOCK texts " + StartedApp.texts(activity))
            assertTrue(StartedApp.texts(activity).toString(), activity.getString(R.string.ip_block_msg) in StartedApp.texts(activity))
            assertEquals(0, LocalBackend.plays("102"))
        } finally {
            LocalBackend.reset()
        }
    }
}

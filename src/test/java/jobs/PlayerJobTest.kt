package jobs

import backend.LocalBackend
import com.lorlerex.player.PlayerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/**
 * Job 17: a channel's deep link opens the player screen, whose media3 player (on the screen's player view) gets
 * the stream URL that PlayChannel answered; the play is reported to the backend.
 */
@RunWith(AppTestRunner::class)
class PlayerJobTest {
    @Test
    fun channelPlays() {
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        DetailsJobTest.open(activity, "exampleapp://player?channelId=101", 6)
        val player = StartedApp.fragment(activity, PlayerFragment::class.java)!!.binding!!.surfacePlayerView.player
        val url = player?.currentMediaItem?.localConfiguration?.uri.toString()
        assertEquals(LocalBackend.start() + "stream/channel/101/index.m3u8", url)
        assertTrue(LocalBackend.requests().toString(), LocalBackend.plays("101") > 0)
    }
}

package jobs

import backend.LocalBackend
import androidx.lifecycle.lifecycleScope
import app.crash.GlobalState
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.composables.appdialog.SingleInputDialogType
import com.lorlerex.details.view.DetailsFragment
import com.lorlerex.player.MultiviewFragment
import com.lorlerex.player.PlayerFragment
import com.lorlerex.player.view.PlayerParentFragment
import com.lorlerex.player.view.handleChannelClick
import com.lorlerex.player.view.onMultiviewButtonClicked
import com.lorlerex.player.view.onMultiviewCheckedChannelChange
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/**
 * Job 17 from the start: the player's media3 player (on the screen's player view) gets the stream URL that
 * PlayChannel/PlayVOD answered; zapping through the player's channel list; the parental PIN of a locked channel;
 * bookmarks (resume and store on stop) and play reports; multiview.
 */
@RunWith(AppTestRunner::class)
class PlayerJobTest {
    /** The backend outlives a test method in this JVM: the lock and bookmarks a test sets go with it. */
    @After
    fun freshBackend() = LocalBackend.reset()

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

    /** A VOD played from its details: the player gets the URL PlayVOD answered; the play is reported, heartbeats run. */
    @Test
    fun vodPlays() {
        val player = playVod("5003")
        assertEquals(stream("vod/5003"), uri(player))
        assertTrue(LocalBackend.requests().toString(), LocalBackend.plays("5003") > 0)
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().any { "PlayVODHeartbeat" in it })
    }

    /** The player starts a VOD at the backend's bookmark; leaving it stores the position reached and reports the stop. */
    @Test
    fun bookmarkOnStop() {
        val parent = playVod("5004")
        assertEquals(LocalBackend.bookmarkSeconds("1", "5004")!! * 1000, parent.playerFragment.getCurrentPosition())
        parent.playerFragment.seekTo(1_800_000)
        val reports = LocalBackend.requests().count { "ReportVOD" in it }
        parent.handleBackPress()
        StartedApp.idle(4)
        assertEquals(1800L, LocalBackend.bookmarkSeconds("1", "5004"))
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().count { "ReportVOD" in it } > reports)
    }

    /** Zapping follows the player's channel list (the subscribed channels by number): the next after 101 is 102. */
    @Test
    fun zapsToNextChannel() {
        val parent = playChannel("101")
        val list = channelIds(parent)
        assertEquals(listOf("101", "102", "106", "107", "108", "109", "110", "111"), list)
        zap(parent, list[list.indexOf("101") + 1]!!)
        assertEquals(stream("channel/102"), uri(parent))
    }

    /** A channel locked for the profile asks for the parental PIN: a wrong PIN is refused, the right one plays. */
    @Test
    fun lockedChannelAsksForPin() {
        LocalBackend.lockChannel("1", "102")
        val parent = playChannel("101")
        zap(parent, "102")
        assertTrue(StartedApp.texts(StartedApp.current()).toString(), pinDialog() != null)
        enterPin("9999")
        assertTrue(parent.uiState.dialogError.value.toString(), parent.uiState.dialogError.value != null)
        assertTrue(uri(parent).toString(), uri(parent) != stream("channel/102"))
        enterPin(LocalBackend.subscriber("parentalPin")!!)
        assertEquals(stream("channel/102"), uri(parent))
    }

    /** Multiview: the playing channel and a second one checked in the channel list play side by side. */
    @Test
    fun multiviewAddsSecondChannel() {
        val parent = playChannel("101")
        parent.openMultiviewChannels(true)
        StartedApp.idle(2)
        val second = parent.uiState.allChannelsList.map { it as Playable }.first { it.channelId == "102" }
        parent.onMultiviewCheckedChannelChange(second, true)
        parent.onMultiviewButtonClicked()
        StartedApp.idle(8)
        val multiview = StartedApp.fragment(StartedApp.current(), MultiviewFragment::class.java)!!
        assertEquals(listOf("101", "102"), multiview.selectedChannels)
        val urls = multiview.playerFragments.map { it.binding?.surfacePlayerView?.player?.currentMediaItem?.localConfiguration?.uri.toString() }
        assertEquals(listOf(stream("channel/101"), stream("channel/102")), urls)
    }

    private fun stream(path: String) = LocalBackend.start() + "stream/$path/index.m3u8"

    /** Home, the VOD's details (from its link), then what the details' play button runs. */
    private fun playVod(id: String): PlayerParentFragment {
        StartedApp.enterHome(StartedApp.launch())
        DetailsJobTest.open(StartedApp.current(), "exampleapp://details?vodId=$id")
        StartedApp.fragment(StartedApp.current(), DetailsFragment::class.java)!!.playCurrent()
        StartedApp.idle(6)
        println("PLAYER fragments " + StartedApp.fragments(StartedApp.current()) + " requests " + LocalBackend.requests().filter { "Play" in it || "Report" in it })
        return StartedApp.fragment(StartedApp.current(), PlayerParentFragment::class.java)!!
    }

    /** Home, then the channel's deep link: the player screen playing it, its channel list loaded. */
    private fun playChannel(id: String): PlayerParentFragment {
        StartedApp.enterHome(StartedApp.launch())
        DetailsJobTest.open(StartedApp.current(), "exampleapp://player?channelId=$id", 6)
        return StartedApp.fragment(StartedApp.current(), PlayerParentFragment::class.java)!!
    }

    private fun uri(parent: PlayerParentFragment) =
        parent.playerFragment.binding?.surfacePlayerView?.player?.currentMediaItem?.localConfiguration?.uri?.toString()

    private fun channelIds(parent: PlayerParentFragment) = parent.uiState.allChannelsList.map { (it as Playable).channelId }

    /** A tap on [channelId] in the player's channel list (the click handler the list is given). */
    private fun zap(parent: PlayerParentFragment, channelId: String) {
        val item = parent.uiState.allChannelsList.map { it as Playable }.first { it.channelId == channelId }
        parent.lifecycleScope.launch { parent.handleChannelClick(item) }
        StartedApp.idle(4)
    }

    private fun pinDialog() = GlobalState.appDialogState.value?.takeIf { it.type is SingleInputDialogType }

    private fun enterPin(pin: String) {
        val dialog = pinDialog()!!
        (dialog.type as SingleInputDialogType).textField.text.value = pin
        dialog.onPositiveClick()
        StartedApp.idle(4)
    }
}

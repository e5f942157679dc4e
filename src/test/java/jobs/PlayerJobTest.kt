package jobs

import backend.LocalBackend
import com.lorlerex.api.data.reporters.ChannelReporter
import androidx.lifecycle.lifecycleScope
import app.crash.GlobalState
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.MiniEpgUI
import com.lorlerex.common.ui.composables.appdialog.SingleInputDialogType
import com.lorlerex.details.view.DetailButtonId
import com.lorlerex.details.view.DetailsFragment
import com.lorlerex.player.MultiviewFragment
import com.lorlerex.player.PlayerFragment
import com.lorlerex.player.view.PlayerParentFragment
import com.lorlerex.player.view.handleChannelClick
import com.lorlerex.player.view.playerControlsClickHandler
import com.lorlerex.player.view.onUnlockButtonClicked
import com.lorlerex.player.view.composables.mobile.ControlOption
import com.lorlerex.player.view.onMultiviewButtonClicked
import com.lorlerex.player.view.onMultiviewCheckedChannelChange
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.media.MediaCodecInfo
import android.media.MediaFormat
import androidx.media3.common.C
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList
import start.AppTestRunner
import start.StartedApp

/**
 * From the start: the player's media3 player (on the screen's player view) gets the stream URL that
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
        assertEquals(LocalBackend.start() + "stream/channel/101/manifest.mpd", url)
        // The play report goes to the backend on the app's own threads: wait for it, at most 10 s.
        StartedApp.until(10) { LocalBackend.plays("101") != 0 }
        assertTrue(LocalBackend.requests().toString(), LocalBackend.plays("101") > 0)
    }

    /** Timeshift entered on a channel while its report fails (the platform ended the session): the failure stays in the report, the app does not crash. */
    @Test
    fun timeshiftReportFailureDoesNotCrash() {
        val parent = playChannel("101")
        StartedApp.until(10) { LocalBackend.plays("101") != 0 }
        val crashes = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            LocalBackend.expireSessions()
            val reports = LocalBackend.requests().count { "ReportChannel" in it }
            (parent.playerFragment.videoPlayer.reporter as ChannelReporter).switchTstvState(true)
            StartedApp.until(10) { LocalBackend.requests().count { "ReportChannel" in it } > reports }
            Thread.sleep(1000)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), crashes.toList())
    }

    /** A VOD played from its details: the player gets the URL PlayVOD answered; the play is reported, heartbeats run. */
    @Test
    fun vodPlays() {
        val player = playVod("5003")
        assertEquals(stream("vod/5003"), uri(player))
        StartedApp.until(10) { LocalBackend.plays("5003") != 0 && LocalBackend.requests().any { "PlayVODHeartbeat" in it } }
        assertTrue(LocalBackend.requests().toString(), LocalBackend.plays("5003") > 0)
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().any { "PlayVODHeartbeat" in it })
    }

    /** A play heartbeat the backend refuses (the channel's subscription ended) ends the session: its dialog leads out of the player. */
    @Test
    fun refusedHeartbeatEndsSession() {
        val activity = playChannel("101").requireActivity()
        StartedApp.until(10) { LocalBackend.requests().any { "PlayChannelHeartbeat" in it } }
        LocalBackend.endSubscription("p_basic")
        // The next heartbeat is due a minute after the first.
        StartedApp.until(90) { "Your playback session has ended." in StartedApp.texts(activity) }
        assertTrue(StartedApp.texts(activity).toString(), "Your playback session has ended." in StartedApp.texts(activity))
        assertTrue(StartedApp.click(activity, "OK", 4))
        assertTrue(StartedApp.fragments(activity).toString(), "PlayerParentFragment" !in StartedApp.fragments(activity))
    }

    /** The player starts a VOD at the backend's bookmark; leaving it stores the position reached and reports the stop. */
    @Test
    fun bookmarkOnStop() {
        val parent = playVod("5004")
        // The player starts at the bookmark and plays on from there.
        val played = parent.playerFragment.getCurrentPosition() - LocalBackend.bookmarkSeconds("1", "5004")!! * 1000
        assertTrue("$played", played in 0..10_000)
        parent.playerFragment.seekTo(1_800_000)
        val reports = LocalBackend.requests().count { "ReportVOD" in it }
        parent.handleBackPress()
        StartedApp.idle(4)
        // The bookmark is stored from GlobalScope on the app's own threads: wait for it, at most 10 s more.
        StartedApp.until(10) { LocalBackend.bookmarkSeconds("1", "5004")!! in 1800L..1810L }
        val stored = LocalBackend.bookmarkSeconds("1", "5004")!!
        assertTrue("$stored", stored in 1800L..1810L)
        assertTrue(LocalBackend.requests().toString(), LocalBackend.requests().count { "ReportVOD" in it } > reports)
    }

    /** Rule: leaving a VOD within its first minute still stores the position reached (in seconds) as its bookmark. */
    @Test
    fun shortPositionBookmarked() {
        val parent = playVod("5003")
        parent.playerFragment.seekTo(30_000)
        parent.handleBackPress()
        StartedApp.idle(4)
        // The bookmark is stored from GlobalScope on the app's own threads: wait for it, at most 10 s more.
        StartedApp.until(10) { LocalBackend.bookmarkSeconds("1", "5003") != null }
        val stored = LocalBackend.bookmarkSeconds("1", "5003")
        assertTrue("$stored", stored != null && stored in 30L..40L)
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
        assertEquals(null, pinDialog())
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

    /** Catch-up: a programme already aired, picked in the player's programme list, opens its details; its play area plays the programme's catch-up stream. */
    @Test
    fun catchUpPlays() {
        val parent = playChannel("101")
        val past = parent.uiState.miniEpgUIList.flatMap { (it as MiniEpgUI?)?.programs.orEmpty() }
            .first { it.channelId == "101" && !it.isCurrent() && !it.isScheduled() }
        parent.lifecycleScope.launch { parent.handleChannelClick(past) }
        StartedApp.idle(4)
        val activity = StartedApp.current()
        assertTrue(BrowseSteps.described(activity).toString(), BrowseSteps.described(activity).any { it.trim().endsWith("Tune") })
        DetailsJobTest.playArea(activity, DetailButtonId.BtnTune, 6)
        assertEquals(stream("channel/101") + "?playbill=" + past.id, DetailsJobTest.playerUrl())
    }

    /** Next episode: the player's next-episode control plays the series' next episode; after a season's last comes the next season's first. */
    @Test
    fun nextEpisodePlays() {
        assertEquals(stream("vod/6001"), uri(playVod("6000")))
        val played = (1..3).map {
            StartedApp.fragment(StartedApp.current(), PlayerParentFragment::class.java)!!.playerControlsClickHandler(ControlOption.NEXT_EPISODE)
            StartedApp.idle(4)
            uri(StartedApp.fragment(StartedApp.current(), PlayerParentFragment::class.java)!!)
        }
        assertEquals(listOf(stream("vod/6002"), stream("vod/6003"), stream("vod/6004")), played)
    }

    /** An episode played to its end: the player screen, the player's controller, goes on to the series' next episode. */
    @Test
    fun episodeEndPlaysNext() {
        val parent = playVod("6000")
        parent.playerFragment.seekTo(parent.playerFragment.videoPlayer.getDuration() - 2_000)
        StartedApp.until(20) { uri(StartedApp.fragment(StartedApp.current(), PlayerParentFragment::class.java)!!) == stream("vod/6002") }
        assertEquals(stream("vod/6002"), uri(StartedApp.fragment(StartedApp.current(), PlayerParentFragment::class.java)!!))
    }

    /** Geo-block: tuning in from its details to a channel that airs only to viewers of another language shows the region error; no stream is asked for. */
    @Test
    fun geoBlockedChannelRefused() {
        val activity = DetailsJobTest.start()
        DetailsJobTest.fromHome(activity, "Music Box")
        DetailsJobTest.playArea(activity, DetailButtonId.BtnTune)
        val shown = DetailsJobTest.shown(activity)
        assertTrue(shown.toString(), shown.any { "not available in your region" in it })
        assertEquals(0, LocalBackend.plays("110"))
        assertEquals(null, DetailsJobTest.playerUrl())
    }

    /** Controls: rewind and forward step the VOD by the seek offset (10 s); lock locks the controls, the unlock button frees them. */
    @Test
    fun controlsSeekAndLock() {
        val parent = playVod("5004")
        val at = parent.playerFragment.getCurrentPosition()
        parent.playerControlsClickHandler(ControlOption.REWIND)
        assertEquals(at - 10_000, parent.playerFragment.getCurrentPosition())
        repeat(2) { parent.playerControlsClickHandler(ControlOption.FAST_FORWARD) }
        assertEquals(at + 10_000, parent.playerFragment.getCurrentPosition())
        parent.playerControlsClickHandler(ControlOption.LOCK)
        assertTrue(parent.isLocked)
        parent.onUnlockButtonClicked()
        assertTrue(!parent.isLocked)
    }

    /** Stats: the stats control opens a web view over the player with the stats page in the app's language. */
    @Test
    fun statsWebViewOpens() {
        val parent = playChannel("101")
        parent.playerControlsClickHandler(ControlOption.STATS)
        StartedApp.idle(1)
        val web = parent.binding!!.statsContainer.getChildAt(0) as android.webkit.WebView
        val language = app.prefs.PrefsHelper.getStringPref("appLanguage", null)
        assertTrue(language, org.robolectric.Shadows.shadowOf(web).lastLoadedUrl.endsWith("/stats/$language/football/androidTV"))
    }

    /** Options: the settings panel lists the stream's audio languages, subtitles and qualities; a pick changes the player's track selection. */
    @Test
    fun optionsListAndSelectTracks() {
        // The device's decoders (Robolectric lists none): AAC, so the audio tracks count as playable.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("aac.decoder").setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 2))
                .setProfileLevels(arrayOf(MediaCodecInfo.CodecProfileLevel().apply { profile = 2 })).build()).build())
        MediaCodecUtil.clearDecoderInfoCache()
        val parent = playChannel("101")
        val player = parent.playerFragment.binding!!.surfacePlayerView.player!!
        parent.playerControlsClickHandler(ControlOption.AUDIO_TRACK)
        StartedApp.idle(1)
        val languages = StartedApp.texts(StartedApp.current())
        assertTrue("$languages", listOf("English (Stereo)", "Greek (Stereo)", "Greek").all { it in languages })
        assertTrue(StartedApp.click(StartedApp.current(), "Greek (Stereo)"))
        val audio = player.trackSelectionParameters.overrides.values.single { it.type == C.TRACK_TYPE_AUDIO }
        assertEquals("el", audio.mediaTrackGroup.getFormat(audio.trackIndices.single()).language)
        parent.playerControlsClickHandler(ControlOption.QUALITY)
        StartedApp.idle(1)
        assertTrue(StartedApp.click(StartedApp.current(), "360p"))
        val video = player.trackSelectionParameters.overrides.values.single { it.type == C.TRACK_TYPE_VIDEO }
        assertEquals(360, video.mediaTrackGroup.getFormat(video.trackIndices.single()).height)
    }

    /** Quality: after a fixed quality, the automatic entry gives adaptive selection back over all of the stream's qualities. */
    @Test
    fun autoQualityAfterFixedQuality() {
        val parent = playChannel("101")
        val player = parent.playerFragment.binding!!.surfacePlayerView.player!!
        parent.playerControlsClickHandler(ControlOption.QUALITY)
        StartedApp.idle(1)
        assertTrue(StartedApp.click(StartedApp.current(), "360p"))
        parent.playerControlsClickHandler(ControlOption.QUALITY)
        StartedApp.idle(1)
        val auto = StartedApp.texts(StartedApp.current()).first { it.startsWith("Auto") }
        assertTrue(StartedApp.click(StartedApp.current(), auto))
        val video = player.trackSelectionParameters.overrides.values.single { it.type == C.TRACK_TYPE_VIDEO }
        assertEquals((0 until video.mediaTrackGroup.length).toList(), video.trackIndices)
    }

    private fun stream(path: String) = LocalBackend.start() + "stream/$path/manifest.mpd"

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

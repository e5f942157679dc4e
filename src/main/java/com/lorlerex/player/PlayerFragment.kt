package com.lorlerex.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import com.lorlerex.api.repositoriesimpl.ExoPlayerImpl
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.PlayerVars
import com.lorlerex.common.exoplayer.BasePlayer
import com.lorlerex.common.exoplayer.PlaybackController
import com.lorlerex.player.view.PlayerViewModel
import com.lorlerex.player.view.composables.mobile.OptionType
import app.player.option.PlayerOption
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.FragmentPlayerBinding
import kotlinx.coroutines.launch

/**
 * One player: PlayerParentFragment hosts one in fragPlayer (player 0), MultiviewFragment up to four
 * in fragPlayer0..3. Arguments: "playerId" (the index of its PlayerVars in the video repository)
 * and "isMultiview". The view model is the host's, so host and player see the same state.
 */
@UnstableApi
class PlayerFragment : BaseFragment() {

    lateinit var viewModel: PlayerViewModel
    var binding: FragmentPlayerBinding? = null

    val playerId: Int get() = arguments?.getInt("playerId") ?: 0
    private val isMultiview: Boolean get() = arguments?.getBoolean("isMultiview") ?: false

    val playerVars: PlayerVars get() = viewModel.videoRepository.getPlayerVars(playerId)
    val videoPlayer: BasePlayer get() = playerVars.videoPlayer
    val playType: PlayType? get() = viewModel.videoRepository.playType

    /** The position in ms read at the last playback update or seek sync. */
    var lastPosition: Long = 0L
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireParentFragment())[PlayerViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentPlayerBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preparePlayer()
        // In multiview only the first player has sound.
        if (isMultiview) updateVolumeControl(playerId == 0)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Puts this player's output on the fragment's player view. */
    fun preparePlayer() {
        val view = binding?.surfacePlayerView ?: return
        // The hosting screen takes the player's callbacks (pause, end warning, end of playback...).
        videoPlayer.playbackController = parentFragment as? PlaybackController
        videoPlayer.attachView(view, viewModel.videoRepository.currentPlayable)
        // A stream asked for before this view was there is only set on the new player: prepare it.
        if (videoPlayer.state.manifest != null) videoPlayer.start()
    }

    fun isPlayingAd(): Boolean = viewModel.uiState.value.isPlayingAd.value

    fun getCurrentPosition(): Long = videoPlayer.getCurrentPosition()

    fun syncSeekPosition(): Long = getCurrentPosition().also { lastPosition = it }

    /** Seeks to positionMs; without one, to the live edge (the end of the stream). */
    fun seekTo(positionMs: Long = videoPlayer.getDuration()) {
        videoPlayer.seekTo(positionMs)
        lastPosition = positionMs
    }

    /** Copies the player's paused flag and play type to the screen state. */
    fun syncPlaybackState() {
        viewModel.uiState.value.isPlayerPaused.value = videoPlayer.playbackPaused
        viewModel.uiState.value.playType.value = playType
    }

    fun startPlaybackUpdates() {
        lastPosition = getCurrentPosition()
        videoPlayer.updatePosition(viewLifecycleOwner.lifecycleScope)
    }

    fun update() = startPlaybackUpdates()

    fun togglePlayback() {
        val player = videoPlayer
        if (player.playbackPaused) {
            player.prepareAndPlay()
        } else {
            (player as ExoPlayerImpl).pause()
            player.playbackPaused = true
        }
        syncPlaybackState()
    }

    fun updateVolumeControl(enabled: Boolean) = videoPlayer.setMuted(!enabled)

    /** Builds the settings options (quality, audio, subtitles) from the player's tracks. */
    fun buildTrackOptions() {
        val player = videoPlayer
        val options = viewModel.uiState.value.settingsOptions
        options.clear()
        // Each list with the chosen track checked; with none chosen, the last entry (auto quality, subtitles off).
        fun <T> List<T>.picked(track: T?) = indexOf(track).let { if (it < 0) lastIndex else it }
        player.getTrackInfoHolders()?.takeIf { it.isNotEmpty() }?.let { tracks ->
            options.add(PlayerOption(getString(R.string.player_settings), OptionType.VIDEO, tracks, mutableIntStateOf(tracks.picked(player.videoTrackInfo))))
        }
        player.audioTrackList?.takeIf { it.isNotEmpty() }?.let {
            options.add(PlayerOption(getString(R.string.player_language), OptionType.AUDIOLANGUAGE, it, mutableIntStateOf(it.indexOf(player.audioTrackInfo).coerceAtLeast(0))))
        }
        player.subtitleTrackList?.takeIf { it.isNotEmpty() }?.let {
            options.add(PlayerOption(getString(R.string.settings_subtitle_language), OptionType.SUBTITLE, it, mutableIntStateOf(it.picked(player.subtitleTrackInfo))))
        }
    }

    fun closeParentalPinDialog() {
        viewModel.uiState.value.dialogPin.value = ""
        closeDialog()
    }

    /** Opens the details of the channel this player shows (multiview). */
    fun onDoubleTap() {
        val channelId = (parentFragment as? MultiviewFragment)?.selectedChannels?.getOrNull(playerId) ?: return
        lifecycleScope.launch { onDoubleTap(this@PlayerFragment, channelId) }
    }
}

/*
 * Hosts a Media3 player view and plays a playable's trailer in it through a shared player.
 * playTrailer does nothing unless the playable has a trailer URL. When it has one, it releases the
 * current playback, publishes a trailer playback request, starts ClearKey-protected playback of
 * the trailer and attaches this view's player surface.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.C
import androidx.media3.ui.AspectRatioFrameLayout
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.PlayerVars
import com.lorlerex.common.data.models.general.GetLicenseTrigger
import com.lorlerex.common.data.models.ui.ManifestUI
import com.lorlerex.common.exoplayer.BasePlayer
import com.lorlerex.api.repositoriesimpl.ExoPlayerImpl
import com.lorlerex.common.repositories.VodPlaybackRequest
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.MetadataPlayerViewBinding

/**
 * Player view that plays the trailer of a playable.
 */
class MetadataPlayerView(context: Context) : ConstraintLayout(context, null, 0) {

    var videoPlayer: BasePlayer? = null

    init {
        // Runs before the second init block, so binding is not yet assigned when PlaybackListener
        // receives this view.
        PlaybackListener(this)
    }

    /**
     * Defaults to a no-op, so a caller that never sets it gets no callback.
     */
    var playbackEnded: () -> Unit = {}

    private val binding: MetadataPlayerViewBinding

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        isFocusable = false
        isFocusableInTouchMode = false

        val view = LayoutInflater.from(getContext())
            .inflate(R.layout.metadata_player_view, this)
        binding = MetadataPlayerViewBinding.bind(view)

    }

    /**
     * The control and resize settings are applied on every call, even when there is no trailer.
     */
    fun playTrailer(playable: Playable?, videoPlayer: PlayerVars) {
        with(binding) {
            metadataPlayer.isFocusable = false
            metadataPlayer.hideController()
            metadataPlayer.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            // A null playable and a playable without a trailer URL both leave the current playback
            // untouched.
            if (playable?.trailerUrl != null) {
                // The previous playback is released before the new request is posted and play is
                // called, so the two never overlap.
                videoPlayer.videoPlayer.releasePlayer(false)
                // postValue delivers the request to observers later on the main thread, not during
                // this call.
                playable.trailerUrl?.let { trailerUrl ->
                    videoPlayer.playerPlayable.postValue(
                        VodPlaybackRequest(
                            playable.id,
                            trailerUrl,
                            true
                        )
                    )

                    // Pairs the trailer URL with ClearKey DRM info: the license URL is the
                    // configured server URL plus a fixed path, and the Media3 ClearKey scheme
                    // UUID.
                    val manifestUI = ManifestUI(
                        playable.trailerUrl,
                        drmInfo = GetLicenseTrigger(
                            config.AppConfig.serverUrl("https://stage.license-server.example/") + "mda/drm/clearkey",
                            "",
                            C.CLEARKEY_UUID
                        )
                    )

                    videoPlayer.videoPlayer.play(
                        manifestUI,
                        null,
                        null
                    )

                    // The surface is attached after play is called, and attachView receives the
                    // same playable.
                    videoPlayer.videoPlayer.attachView(metadataPlayer, playable, true)

                    // The player is required to be the ExoPlayer implementation
                    videoPlayer.videoPlayer as ExoPlayerImpl
                }
            }
        }
    }
}

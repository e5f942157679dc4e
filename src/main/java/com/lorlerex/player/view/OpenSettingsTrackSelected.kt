/*
 * Applies a track picked in the options panel to the player, dispatching on option type. The video
 * branch treats the player as ExoPlayerImpl, honours its resolution limit and, when a QoE tracker
 * is attached, reports the new size statistics.
 */
package com.lorlerex.player.view

import app.qoe.model.Statistics
import com.lorlerex.api.repositoriesimpl.ExoPlayerImpl
import com.lorlerex.common.exoplayer.ExoPlayerHolder
import com.lorlerex.common.exoplayer.LanguageTrackInfoHolder
import com.lorlerex.common.exoplayer.PlaybackSpeedTrackInfoHolder
import com.lorlerex.common.exoplayer.VideoTrackInfoHolder
import com.lorlerex.player.view.composables.mobile.OptionType

/**
 * Runs when a track option is picked. trackHolder must be the holder type for optionType, or the cast
 * throws ClassCastException. The options panel is hidden after every branch.
 */
class OpenSettingsTrackSelected(
    private val receiver: PlayerParentFragment,
) : (OptionType, ExoPlayerHolder) -> Unit {
    override fun invoke(optionType: OptionType, trackHolder: ExoPlayerHolder) {
        val playerFragment = receiver.playerFragment
        when (optionType) {
            OptionType.VIDEO -> {
                val videoTrackInfoHolder = trackHolder as VideoTrackInfoHolder
                // Only this branch needs videoPlayer to be an ExoPlayerImpl; any other player type
                // makes this cast throw.
                val exoPlayer = playerFragment.videoPlayer as ExoPlayerImpl
                val resolutionLimit = exoPlayer.resolutionLimit

                // A null limit accepts every track; otherwise taller tracks are ignored, e.g.
                // limit 720 skips a 1080-high track, yet the panel still closes.
                if (resolutionLimit == null || videoTrackInfoHolder.height <= resolutionLimit) {
                    exoPlayer.apply {
                        setCallback(videoTrackInfoHolder)
                        videoTrackInfo = videoTrackInfoHolder
                        // For example 1920 x 1080, with spaces around the x.
                        val resolution =
                            "${videoTrackInfoHolder.width} x ${videoTrackInfoHolder.height}"

                        // Statistics are built only when a tracker exists.
                        if (qoeTracker != null) {
                            val bitrate = videoTrackInfoHolder.bitrate.toString()
                            val frameRate = videoTrackInfoHolder.frameRate.toString()
                            // this.exoPlayer is the ExoPlayerImpl's own property, not the local
                            // val; the MIME type is null until a video format is known.
                            val videoCodec = this.exoPlayer?.videoFormat?.sampleMimeType
                            // The audio track's langCode fills the audio slot and is null when no
                            // audio track is set.
                            val audioCodec = audioTrackInfo?.langCode
                            val statistics = Statistics(
                                bitrate,
                                resolution,
                                frameRate,
                                videoCodec,
                                audioCodec
                            )
                            qoeTracker?.reportSizeChanged(statistics)
                        }
                    }
                }
            }

            OptionType.AUDIOLANGUAGE -> {
                val languageTrackInfoHolder = trackHolder as LanguageTrackInfoHolder
                // Audio and subtitle selections use the generic videoPlayer and need no
                // ExoPlayerImpl cast.
                playerFragment.videoPlayer.apply {
                    setCallback(languageTrackInfoHolder)
                    audioTrackInfo = languageTrackInfoHolder
                }
            }

            OptionType.SUBTITLE -> {
                val languageTrackInfoHolder = trackHolder as LanguageTrackInfoHolder

                playerFragment.videoPlayer.apply {
                    subtitleTrackInfo = languageTrackInfoHolder
                    setCallback(languageTrackInfoHolder)
                }
            }


            OptionType.PLAYBACK_SPEED -> {
                val playbackSpeedTrackHolder = trackHolder as PlaybackSpeedTrackInfoHolder
                playerFragment.videoPlayer
            }
        }
        receiver.hideOptionsPanel()
    }
}

/*
 * Builds the VideoView that plays an ad, in the shape of the factory taken by Compose's
 * AndroidView. It publishes the new view through a state holder and attaches info, completion,
 * prepared and error listeners that share the caller's playback state holders. It then picks the
 * media address, starts playback at once and reports that address through onVideoUri.
 */
package com.lorlerex.adverticalTVAds.ui.composables

import android.content.Context
import android.net.Uri
import android.widget.VideoView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.lorlerex.adverticalTVAds.model.responses.AdResponse
import app.player.listeners.PlayerListener

internal class VideoViewFactory(
    private val context: Context,
    private val useSampleVideo: Boolean,
    private val adResponse: AdResponse?,
    private val onVideoUri: (String) -> Unit,
    private val listener: PlayerListener?,
    private val videoViewState: MutableState<VideoView?>,
    private val onCompletion: (Boolean) -> Unit,
    private val preparedState: MutableState<Boolean>,
    private val playingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val completedState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>,
    private val skippableState: MutableState<Boolean>,
    private val startPosition: MutableState<Int?>,
    private val durationState: MutableIntState
) : (Context) -> VideoView {
    // The view is built with the captured context, not the one passed in.
    override fun invoke(factoryContext: Context): VideoView {
        val videoView = VideoView(context)
        // The view is stored first, so code reading this state can reach it from the moment the
        // factory returns.
        videoViewState.value = videoView

        // All four listeners are attached before setVideoURI, so preparation, errors and
        // completion of this load are reported to them.
        videoView.setOnInfoListener(
            VideoInfoListener(
                listener = listener
            )
        )

        videoView.setOnCompletionListener(
            com.lorlerex.adverticalTVAds.ui.composables.CompletionListener(
                listener = listener,
                onComplete = onCompletion,
                preparedState = preparedState,
                playingState = playingState,
                errorState = errorState,
                completedState = completedState,
                visibleState = visibleState,
                skippableState = skippableState
            )
        )

        videoView.setOnPreparedListener(
            VideoPreparedListener(
                listener,
                startPosition,
                videoView,
                durationState
            )
        )

        videoView.setOnErrorListener(
            VideoErrorListener(
                listener = listener,
                onReset = onCompletion,
                playingState = preparedState,
                visibleState = playingState,
                errorState = errorState,
                completedState = completedState,
                loadingState = visibleState,
                skippableState = skippableState
            )
        )

        // When the sample flag is set the ad response is ignored; otherwise the first media file
        // of the inline linear creative is used, and a null at any step of that chain yields null.
        val stringUri: String? = if (useSampleVideo) {
            "http://commondatastorage.googleapis.com/gtv-videos-bucket/sample/BigBuckBunny.mp4"
        } else {
            adResponse?.ad?.inline
                ?.creatives?.creative?.linear
                ?.mediaFiles?.firstOrNull()
        }
        // A null address maps to Uri.EMPTY, so the same setVideoURI and start steps run even when
        // the response holds no media file.
        val videoUri: Uri = if (stringUri != null) Uri.parse(stringUri) else Uri.EMPTY

        playingState.value = true

        // Stops and releases any playback the view already holds before the new URI is set.
        videoView.stopPlayback()

        videoView.setVideoURI(videoUri)
        // start may be called before preparation ends, because VideoView records the request and
        // begins playing once it is prepared.
        videoView.start()

        onVideoUri(videoUri.toString())
        listener?.onSkip()
        return videoView
    }
}

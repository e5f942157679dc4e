/*
 * Shows one advertisement inside a TV layout: either a video with a progress bar, elapsed and
 * total time text and a skip button, or an image that slides in from the end edge. Assigning the
 * advertisement property drives everything: it picks a branch by ad type, loads the media, and
 * schedules progressRunnable on progressHandler for a video or timeoutRunnable on timeoutHandler
 * for an image. Clicks, player callbacks and transition ends go to helper objects built with this
 * view and an index. Set the display flags and startPosition before assigning an ad, because the
 * setter reads them only at that moment.
 */
package com.lorlerex.adverticalTVAds.ui

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.transition.Slide
import android.transition.TransitionManager
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import coil.Coil
import coil.request.ImageRequest

import com.lorlerex.adverticalTVAds.model.general.AdvertisementType
import com.lorlerex.adverticalTVAds.model.general.ClickAction
import com.lorlerex.adverticalTVAds.model.responses.AdResponse
import com.lorlerex.adverticalTVAds.postDelayedReplacing

import app.ads.view.AdvertisementViews
import app.player.listeners.AdvertisementClickListener
import app.player.listeners.AdvertisementRunnable
import app.player.listeners.CompletionListener
import app.player.listeners.PlayerErrorListener
import app.player.listeners.PlayerInfoListener
import app.player.listeners.PlayerListener
import app.player.listeners.PlayerPreparedListener
import app.player.listeners.TransitionVisibilityListener

import app.dispatch.DeferredAction
import com.lorlerex.common.extensions.formatTime

import cy.com.cyta.cytavisiongo.R


class AdvertisementView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    /**
     * Read only when a video renders: true shows the exit-fullscreen icon, false the
     * enter-fullscreen icon.
     */
    var fullScreen: Boolean = true

    var displayFullScreenButton: Boolean = true

    /**
     * For image ads, true also shows the close button and gives the image the default margin on
     * all four sides.
     */
    var displayCloseButton: Boolean = false

    var listener: PlayerListener? = null

   /**
    * Resume point in milliseconds for the next video. It is applied once and then reset to 0, so
    * later videos start from the beginning.
    */
   var startPosition: Int = 0

   /**
    * Set by clickAdvertisement. While it is true, any later assignment to advertisement, including
    * a new ad, hides the view and reports ClickAction.Skip instead of rendering.
    */
   var clickedOnVideoAd: Boolean = false

    private val binding: AdvertisementViews
    /**
     * Both handlers use the main looper, so their runnables may touch views. They are kept
     * separate so that clearing the progress loop leaves the image timeout in place.
     */
    val progressHandler = Handler(Looper.getMainLooper())
    private val progressRunnable = AdvertisementRunnable(this, 0)
    private val timeoutHandler = Handler(Looper.getMainLooper())
    private val timeoutRunnable = AdvertisementRunnable(this, 1)

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_advertisement, this)
        binding = AdvertisementViews(view)
        binding.closeButton.setOnClickListener(AdvertisementClickListener(this, 0))
        binding.adImage.setOnClickListener(AdvertisementClickListener(this, 1))
        binding.videoPlayer.setOnClickListener(AdvertisementClickListener(this, 2))
        binding.skipButton.setOnClickListener(AdvertisementClickListener(this, 3))
        binding.fullscreenButton.setOnClickListener(AdvertisementClickListener(this, 4))
    }

    var advertisement: AdResponse? = null
        /**
         * JvmName renames the generated setter so that it does not clash on the JVM with the
         * explicit setAdvertisement(AdResponse?) method below.
         */
        @JvmName("updateAdvertisement") set(value) {
            // The field is stored before branching, so the Video and Image branches can read the
            // new ad through the advertisement property.
            field = value
            if (clickedOnVideoAd) {
                hideAd(false)
                this.binding.videoPlayer.stopPlayback()
                val listener = this.listener
                listener?.onAdClick(ClickAction.Skip)
            } else if (value == null) {
                hideAd(false)
                return
            } else {
                setVisibility(View.VISIBLE)
                val type = value.type
                when (type) {
                    AdvertisementType.Video -> {
                        Log.d("AdViewProgress", "Render Video - " + this.displayFullScreenButton)
                        if (this.fullScreen) {
                            this.binding.fullscreenButton.setImageResource(R.drawable.ic_fullscreen_exit)
                        } else {
                            this.binding.fullscreenButton.setImageResource(R.drawable.ic_fullscreen)
                        }
                        this.binding.videoPlayer.setVisibility(View.VISIBLE)
                        this.binding.closeButton.setVisibility(View.GONE)
                        this.binding.fullscreenButton.setVisibility(if (this.displayFullScreenButton) View.VISIBLE else View.GONE)
                        this.binding.adImage.setVisibility(View.GONE)
                        this.binding.background.setVisibility(View.VISIBLE)
                        this.binding.durationText.setVisibility(View.VISIBLE)
                        this.binding.progressBar.setVisibility(View.VISIBLE)
                        // Only the first media file is played. With no media files, the player is
                        // given Uri.EMPTY.
                        val mediaFiles = advertisement?.ad?.inline?.creatives?.creative?.linear?.mediaFiles
                        val videoUrl = if (mediaFiles != null) mediaFiles.firstOrNull() else null
                        val videoUri = if (videoUrl != null) Uri.parse(videoUrl) else Uri.EMPTY
                        this.binding.videoPlayer.apply {
                            // Stopping first releases any video that is still playing before the
                            // new URI is loaded.
                            stopPlayback()
                            setVideoURI(videoUri)
                            start()
                        }
                        // Seeking happens after start(). For example, startPosition 12000 resumes
                        // the video at 12 s and then drops back to 0.
                        if (this.startPosition > 0) {
                            this.binding.videoPlayer.seekTo(this.startPosition)
                            this.startPosition = 0
                        }
                        // Starts the progress loop; each later tick comes from progressRunnable.
                        updateProgress()
                        this.listener?.onSkip()
                    }
                    AdvertisementType.Image -> {
                        Log.d("AdViewProgress", "DisplayImage")
                        this.binding.videoPlayer.setVisibility(View.GONE)
                        this.binding.skipButton.setVisibility(View.GONE)
                        this.binding.fullscreenButton.setVisibility(View.GONE)
                        animateSlideIn(true)
                        this.binding.background.setVisibility(View.GONE)
                        this.binding.durationText.setVisibility(View.GONE)
                        this.binding.progressBar.setVisibility(View.GONE)
                        this.binding.closeButton.setVisibility(if (this.displayCloseButton) View.VISIBLE else View.GONE)
                        if (this.displayCloseButton) {
                            // Cast to ConstraintLayout.LayoutParams because adImage is laid out
                            // inside a ConstraintLayout. The params are reassigned so the new
                            // margins take effect.
                            val params = this.binding.adImage.layoutParams as ConstraintLayout.LayoutParams
                            params.topMargin = defaultMargin()
                            params.bottomMargin = defaultMargin()
                            params.marginEnd = defaultMargin()
                            params.marginStart = defaultMargin()
                            this.binding.adImage.layoutParams = params
                        }
                        val imageUrl = advertisement?.ad?.inline?.creatives?.creative?.companionAds?.companion?.staticResource
                        val imageView = this.binding.adImage
                        // Coil loads the companion staticResource asynchronously into adImage
                        // using the shared app image loader.
                        val imageLoader = Coil.imageLoader(imageView.context)
                        val request = ImageRequest.Builder(imageView.context)
                            .data(imageUrl)
                            .target(imageView)
                            .build()
                        imageLoader.enqueue(request)
                        this.listener?.onSkip()
                        // Image ads are dismissed automatically after a fixed delay
                        timeoutHandler.postDelayedReplacing(timeoutRunnable, 7000)
                    }
                }
            }
        }

    /** Shows [ad], an image or a video with its progress and timeout loops; null hides the view. */
    fun setAdvertisement(ad: AdResponse?) {
        advertisement = ad
    }

    /**
     * Both values come straight from the VideoView. duration is -1 until the player knows the
     * length.
     */
    val currentPosition: Int
        get() = this.binding.videoPlayer.currentPosition

    val duration: Int
        get() = this.binding.videoPlayer.getDuration()

    val videoUri: Uri
        get() {
            // The same first-media-file lookup as the Video branch, read from the current ad.
            val mediaFiles = advertisement?.ad?.inline?.creatives?.creative?.linear?.mediaFiles
            val videoUrl = if (mediaFiles != null) mediaFiles.firstOrNull() else null
            return Uri.parse(videoUrl)
        }

    fun hideAd(withAnimation: Boolean) {
        // The video is always hidden at once. Only the image can animate out.
        binding.videoPlayer.visibility = View.GONE
        if (!withAnimation) {
            binding.adImage.visibility = View.GONE
            // Without animation the whole view is hidden, not just the image.
            visibility = View.GONE
        } else {
            // The image slides out, but the view itself stays visible here. What happens after the
            // slide is left to the transition listener.
            animateSlideIn(false)
        }
    }

    fun animateSlideIn(show: Boolean) {
        val view = binding.adImage
        // The transition is rooted at the image's grandparent, so the slide can play across that
        // container.
        val rootView = binding.adImage.parent.parent
        val transition = Slide(Gravity.END).apply {
            duration = 600
            addTarget(view)
            interpolator = AccelerateDecelerateInterpolator()
            addListener(TransitionVisibilityListener(show, this@AdvertisementView))
        }
        // beginDelayedTransition records the current state, so it must run before the visibility
        // change below, or nothing animates.
        TransitionManager.beginDelayedTransition(rootView as? ViewGroup, transition)
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun updateProgress() {
        // Runs once per tick. It refreshes the skip button, the progress bar and the time text
        // from the player.
        val duration = binding.videoPlayer.duration
        val currentPosition = binding.videoPlayer.currentPosition

        // The skip button becomes available after five seconds of playback
        if (currentPosition <= 5000) {
            binding.skipButton.visibility = View.GONE
        } else {
            // Example: at 5200 ms the skip button appears and takes focus, so a remote's select
            // key can reach it.
            binding.skipButton.visibility = View.VISIBLE
            binding.skipButton.requestFocus()
        }
        val timeText = "${currentPosition.formatTime()} / ${duration.formatTime()}"
        // The bar's max is set to the raw duration, so the bar and the position share a
        // millisecond scale.
        binding.progressBar.max = duration
        binding.progressBar.progress = currentPosition
        binding.durationText.text = timeText
        Log.d("AdViewProgress", timeText)
        // The next tick is posted before the end check. This lets the check below remove the tick
        // it just posted.
        progressHandler.postDelayedReplacing(progressRunnable, 1000)
        // Example: with a duration of 30000 and a position of 30000, the loop stops. While the
        // duration is -1 (not yet known), ticks continue.
        if (duration != -1 && currentPosition >= duration) {
            Log.d("AdViewProgress", "Cancel")
            progressHandler.removeCallbacksAndMessages(null)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.d("AdViewProgress", "Cancel onDetachedFromWindow")
        // Clears both loops so that no pending runnable touches a view that has left the window.
        progressHandler.removeCallbacksAndMessages(null)
        timeoutHandler.removeCallbacksAndMessages(null)
    }

    private fun defaultMargin(): Int = resources.getDimensionPixelSize(R.dimen.ad_default_margin)

    /**
     * Unlike assigning listener directly, this also wires the VideoView callbacks. Completion and
     * error share one DeferredAction instance.
     */
    fun setEventsListener(listener: PlayerListener) {
        this.listener = listener
        val videoPlayer = this.binding.videoPlayer
        val onCompletion = DeferredAction(this, 25)
        videoPlayer.setOnInfoListener(PlayerInfoListener(listener))
        videoPlayer.setOnCompletionListener(CompletionListener(listener, onCompletion))
        videoPlayer.setOnPreparedListener(PlayerPreparedListener(listener))
        videoPlayer.setOnErrorListener(PlayerErrorListener(listener, onCompletion))
    }

    companion object {
        @JvmStatic
        fun clickAdvertisement(this_: AdvertisementView) {
            this_.hideAd(false)
            this_.binding.videoPlayer.stopPlayback()
            this_.clickedOnVideoAd = true
            val listener = this_.listener
            listener?.onAdClick(ClickAction.Advertisement)
        }

        @JvmStatic
        fun skip(this_: AdvertisementView) {
            this_.hideAd(false)
            this_.binding.videoPlayer.stopPlayback()
            this_.progressHandler.removeCallbacksAndMessages(null)
            val listener = this_.listener
            listener?.onAdClick(ClickAction.Skip)
        }
    }
}

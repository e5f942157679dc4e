/*
 * Looks up the advertisement overlay's child views once from a root view and exposes them as typed
 * properties. Callers can then reach the video player, image, buttons, duration text and progress
 * bar without repeating the lookups.
 */
package app.ads.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import cy.com.cyta.cytavisiongo.R

class AdvertisementViews(view: View) {

    /**
     * Each lookup runs at construction in declaration order. An id that is absent from the root
     * view yields null, which fails the non-null property at that point.
     */
    val videoPlayer: VideoView = view.findViewById(R.id.videoPlayer)
    val adImage: ImageView = view.findViewById(R.id.imgAd)
    val background: View = view.findViewById(R.id.viewBackground)
    val closeButton: ImageView = view.findViewById(R.id.btnCloseBanner)
    val skipButton: Button = view.findViewById(R.id.btnSkip)
    val durationText: TextView = view.findViewById(R.id.txtAdvertisementDuration)
    val fullscreenButton: ImageView = view.findViewById(R.id.btnAdvertisementFullscreen)
    val progressBar: ProgressBar = view.findViewById(R.id.progressAd)

    init {
        val layout: ConstraintLayout? = view.findViewById(R.layout.layout_advertisement)
    }
}

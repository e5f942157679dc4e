package com.lorlerex.common.ui

import android.content.Context
import androidx.fragment.app.findFragment
import com.lorlerex.common.data.models.Playable
import android.util.AttributeSet
import android.widget.ViewSwitcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import cy.com.cyta.cytavisiongo.databinding.MetadataPlayerViewBinding

/**
 * Helper view wrapper for the ViewSwitcher displaying Playables metadata and playback surfaces
 */
class MetadataPlayerSwitcher @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ViewSwitcher(context, attrs) {

    private val binding: MetadataPlayerViewBinding

    init {
        // ViewSwitcher holds exactly two children and showNext alternates between them, so the
        // hidden one can be filled before it is shown.
        addView(
            MetadataPlayerView(context)
        )
        addView(
            MetadataPlayerView(context)
        )

        binding = MetadataPlayerViewBinding.bind(MetadataPlayerView(context))
    }

    fun applyPlayerLayout() {
        children.forEach {
            MetadataPlayerViewBinding.bind(it).metadataPlayer.apply {
                layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {

                    height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    dimensionRatio = "H:1344:756"
                }
            }
        }
    }

    /**
     * nextView is the child that is not currently displayed, so the listener goes to the view the
     * next showNext brings in.
     */
    fun setEndOfMediaListener(listener: () -> Unit) {
        (nextView as MetadataPlayerView).playbackEnded = listener
    }

    /**
     * Plays [playable]'s trailer in the hidden child with the enclosing TvMetadataFragment's
     * player and switches to it (fading when [animate]); without [autoPlay] it stays paused at the
     * start. Nothing happens while the fragment has no player.
     */
    fun showPlayable(playable: Playable, autoPlay: Boolean, animate: Boolean) {
        val playerVars = findFragment<TvMetadataFragment>().playerVars ?: return
        if (animate) {
            setInAnimation(context, android.R.anim.fade_in)
            setOutAnimation(context, android.R.anim.fade_out)
        }
        (nextView as MetadataPlayerView).playTrailer(playable, playerVars)
        showNext()
        if (!autoPlay) playerVars.videoPlayer.pause()
        animate().alpha(1f)
    }
}

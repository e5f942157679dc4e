/*
 * Global layout listener with two modes fixed by the constructor. In one, it binds each multiview
 * player to its PlayerView after layout and counts down a latch. In the other, it reports a view
 * group whenever its measured width changes. The fields are untyped and cast back in
 * onGlobalLayout according to kind, so each constructor must fill them consistently. state holds
 * the binding in mode 0 and the last reported width in mode 1.
 */
package com.lorlerex.player

import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorlerex.api.repositoriesimpl.SessionState
import androidx.media3.ui.PlayerView
import cy.com.cyta.cytavisiongo.databinding.FragmentMultiviewBinding
import cy.com.cyta.cytavisiongo.R
import java.util.concurrent.CountDownLatch

/**
 * kind 0 attaches the multiview players to their texture views once the layout is done;
 * kind 1 reports the measured width of a view group until it stops changing.
 */
class ViewLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
    val kind: Int
    val target: Any
    val payload: Any
    /**
     * Changes only in mode 1, where null means no width has been reported yet.
     */
    var state: Any?

    constructor(binding: FragmentMultiviewBinding, multiviewFragment: MultiviewFragment, latch: CountDownLatch) {
        kind = 0
        state = binding
        target = multiviewFragment
        payload = latch
    }

    constructor(viewGroup: ViewGroup, onMeasured: (ViewGroup) -> Unit) {
        kind = 1
        state = null
        target = viewGroup
        payload = onMeasured
    }

    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                (state as FragmentMultiviewBinding).root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val multiviewFragment = target as MultiviewFragment
                // The latch counts down once per fragment, even when there is no view or
                // PlayerView. A latch created with the fragment count therefore still reaches
                // zero.
                multiviewFragment.playerFragments.forEachIndexed { index, playerFragment ->
                    val view = playerFragment.view
                    if (view != null) {
                        // Assumes videoRepository is a SessionState. Player vars are looked up by
                        // the fragment's own index.
                        val videoPlayer = (multiviewFragment.viewModel.videoRepository as SessionState)
                            .getPlayerVars(index).videoPlayer
                        val textureView = view.findViewById<PlayerView>(R.id.surfacePlayerView)
                        if (textureView != null) {
                            videoPlayer.attachView(textureView, null, null)
                        }
                    }
                    (payload as CountDownLatch).countDown()
                }
            }
            else -> {
                val viewGroup = target as ViewGroup
                val lastWidth = state as Int?
                if (lastWidth != null && lastWidth == viewGroup.measuredWidth) {
                    // A pass with the same width as the last report ends listening. For example,
                    // widths 0, 720, 720 report 720 once and then unregister.
                    viewGroup.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    return
                }
                // Zero-size passes store nothing, so the listener stays until a real size appears.
                if (viewGroup.measuredWidth > 0 && viewGroup.measuredHeight > 0) {
                    val width = state as Int?
                    if (width == null || width != viewGroup.measuredWidth) {
                        // Stored before the callback, so the next pass compares against this
                        // width.
                        state = viewGroup.measuredWidth
                        @Suppress("UNCHECKED_CAST")
                        val onMeasured = payload as (ViewGroup) -> Unit
                        onMeasured(viewGroup)
                    }
                }
            }
        }
    }
}

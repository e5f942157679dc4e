/*
 * A Runnable whose kind selects a delayed UI step: 0 hides the player controls, and any other
 * value fades out the info overlay.
 */
package com.lorlerex.player.view

import android.view.View
import ui.fadeView

class PlayerDelayedTask(
    private val fragment: PlayerParentFragment,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                fragment.hideControls()
            }

            else -> {
                val binding = fragment.binding!!
                // The fade and the state update happen only while the overlay is visible, so a run
                // after it was hidden changes nothing.
                if (binding.infoOverlay.visibility == View.VISIBLE) {
                    fragment.binding!!.infoOverlay.fadeView(false)

                    fragment.uiState.overlayVisible.value = false
                }
            }
        }
    }
}

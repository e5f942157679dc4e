/*
 * Runnable whose run method does one of two things on a multiview fragment, chosen by kind when it
 * runs.
 */
package com.lorlerex.player

import ui.fadeView

// kind 0 enables the first player's volume control, any other kind fades out the overlays.
class MultiviewRunnable(val fragment: MultiviewFragment, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // scheduleAdRefresh runs only if updateVolumeControl returns normally. Any exception,
            // including one from an empty playerFragments, is printed and swallowed.
            0 -> try {
                fragment.playerFragments[0].updateVolumeControl(true)
                fragment.scheduleAdRefresh()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            else -> try {
                for (playerFragment in fragment.playerFragments) {
                    // binding!! throws on a fragment with no binding. The catch then stops the
                    // loop, so later overlays and the swipe tip stay as they are.
                    val overlay = playerFragment.binding!!.controlsOverlay
                    overlay.fadeView(false)
                }
                fragment.swipeTip.fadeView(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

/*
 * Runs one end-of-animation action chosen by kind: 0 sets the target view to GONE, and any other
 * value finishes the activity that hosts the target side drawer fragment.
 */
package com.lorlerex.player.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.google.android.tv.ads.controls.SideDrawerFragment

class PlayerAnimatorListener(
    private val target: Any,
    private val kind: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val turned = target as View
                turned.visibility = View.GONE
            }

            else -> {
                // requireActivity throws if the fragment is no longer attached when the animation
                // ends.
                val turned = target as SideDrawerFragment
                turned.requireActivity().finish()
            }
        }
    }
}

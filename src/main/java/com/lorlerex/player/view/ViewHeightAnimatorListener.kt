/*
 * Animates a view's constraint percent width from a Float ValueAnimator.
 */
package com.lorlerex.player.view

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class ViewHeightAnimatorListener(val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.matchConstraintPercentWidth = animation.animatedValue as Float
        // Reassigning the params makes the view relayout; e.g. value 0.5 gives half the
        // constrained width.
        view.layoutParams = params
    }
}

package com.lorlerex.common.ui

import android.animation.ValueAnimator
import app.sydalor.FragmentAccessibilityBinding

/**
 * Moves the fragment container vertically as the animation runs; the animator must produce Float
 * values or the cast fails.
 */
class TranslationYAnimatorListener (private val containerHolder: FragmentAccessibilityBinding)
    : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        containerHolder.fragmentContainer.translationY = animation.animatedValue as Float
    }
}
